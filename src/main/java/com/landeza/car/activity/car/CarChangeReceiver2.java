/*
 * Resets the violation screen when a car-change broadcast arrives. Both stored JSON strings are
 * emptied and any pending default car is promoted. The car is then reloaded and a member car list
 * refresh is started.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.util.MemberCarHelper;

class CarChangeReceiver2 extends BroadcastReceiver {
    final ViolateRegulationActivity activity;

    CarChangeReceiver2(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.summaryJson = "";
        activity.listJson = "";

        // defaultCar is a one-shot hand-off: it becomes the current car once and is cleared, so a
        // later broadcast keeps whatever car is current then.
        if (activity.defaultCar != null) {
            activity.currentCar = activity.defaultCar;
            activity.defaultCar = null;
        }

        activity.loadCar();
        MemberCarHelper.refreshMemberCars(new CarChangeSelectCallback(CarChangeReceiver2.this));
    }
}
