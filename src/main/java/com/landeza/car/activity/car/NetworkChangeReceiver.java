/*
 * Watches connectivity broadcasts for CarFargment: losing the network remembers the current car in
 * pendingCar, and regaining it re-runs switchCar for the current car when its id differs from the
 * remembered one.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.util.NetUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    final CarFargment fragment;

    NetworkChangeReceiver(CarFargment carFargment) {
        fragment = carFargment;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (!NetUtils.isNetworkAvailable()) {
                fragment.pendingCar = fragment.memberCar;
            } else if (fragment.pendingCar != null
                    && !TextUtils.equals(fragment.memberCar.getCarId(), fragment.pendingCar.getCarId())) {
                fragment.switchCar(fragment.memberCar);
            }
        }
    }
}
