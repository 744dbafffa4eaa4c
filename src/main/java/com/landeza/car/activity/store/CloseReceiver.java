/*
 * Starts the reservation flow on the owning TestStoreDetailActivity whenever a broadcast it is
 * registered for arrives; the intent's contents are ignored.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver {
    final TestStoreDetailActivity activity;

    CloseReceiver(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.startReserve();
    }
}
