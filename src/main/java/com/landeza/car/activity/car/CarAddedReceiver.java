/*
 * Adds a MemberCar carried in a broadcast's "memberCar" extra to CarFargment's car list, makes it
 * the current car, and posts message 0 to the fragment's uiHandler.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;

class CarAddedReceiver extends BroadcastReceiver {
    final CarFargment fragment;

    CarAddedReceiver(CarFargment carFargment) {
        fragment = carFargment;
    }

    public void onReceive(Context context, Intent intent) {
        MemberCar memberCar = (MemberCar) intent.getSerializableExtra("memberCar");
        if (memberCar != null) {
            // The list is created on demand, so a broadcast that arrives before any cars were
            // loaded still records the car.
            if (fragment.memberCars == null)
                fragment.memberCars = new ArrayList<>();
            fragment.memberCars.add(memberCar);
            fragment.memberCar = memberCar;
            fragment.uiHandler.sendEmptyMessage(0);
        }
    }
}
