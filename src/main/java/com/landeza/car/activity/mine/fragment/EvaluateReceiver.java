/*
 * On any broadcast it receives, empties the evaluate fragment's maintenance list if one is held
 * and reloads it. Neither the intent nor the context is read.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EvaluateReceiver extends BroadcastReceiver {
    final EvaluateFragment fragment;

    EvaluateReceiver(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.maintenances != null) {
            this.fragment.maintenances.clear();
        }
        this.fragment.loadData();
    }
}
