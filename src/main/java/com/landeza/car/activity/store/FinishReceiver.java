/*
 * Closes the owning TestStoreDetailActivity whenever a broadcast it is registered for arrives,
 * ignoring the intent's contents.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
    final TestStoreDetailActivity activity;

    FinishReceiver(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
