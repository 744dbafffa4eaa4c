/*
 * Reloads the pay list when a broadcast arrives, emptying the shared list in place first;
 * PayFragment registers it for ACTION_DELETE.
 */
package com.landeza.car.activity.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PayReceiver extends BroadcastReceiver {
    final PayFragment owner;

    PayReceiver(PayFragment orderFragment) {
        owner=orderFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(owner.maintenances!=null){
            owner.maintenances.clear();;
        }
        owner.loadData();
    }
}
