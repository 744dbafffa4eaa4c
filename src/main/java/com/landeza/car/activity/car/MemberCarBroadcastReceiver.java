/*
 * On each broadcast it resets the retry count and swaps in the member car carried by the intent,
 * if there is one. It then reloads check info and weather, both in mode 2.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.util.Logger;
import com.landeza.car.entitys.MemberCar;

class MemberCarBroadcastReceiver extends BroadcastReceiver {
    final CheckCarActivity activity;

    MemberCarBroadcastReceiver(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.retryCount = 0;
        MemberCar car = (MemberCar) intent.getSerializableExtra("memberCar");
        // A null or absent extra keeps the current car.
        if (car != null) {
            this.activity.memberCar = car;
        }
        Logger.logHttp("BroadcastReceiver");
        this.activity.loadCheckInfo(2);
        this.activity.loadWeatherInfo(2);
    }
}
