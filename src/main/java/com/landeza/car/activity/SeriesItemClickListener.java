package com.landeza.car.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Shows the red point of MainActivity when the question red-point broadcast carries a
 * non-empty "quesiton_point" extra.
 */
class SeriesItemClickListener extends BroadcastReceiver {
    final MainActivity activity;

    SeriesItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("quesiton_point")))
            return;
        activity.titleText.setVisibility(View.VISIBLE);
    }
}
