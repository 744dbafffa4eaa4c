/*
 * Submits the car-select dialog by passing element 0 of the shared selection list to
 * onCarSelected. The list is read at click time, so it reflects the default car or the last tapped
 * row.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.entitys.MemberCar;

import java.util.List;

final class CarSelectListener implements View.OnClickListener {
    final MemberCarCallback callback;
    final List cars;

    CarSelectListener(MemberCarCallback memberCarCallback, List selectedCar) {
        this.callback = memberCarCallback;
        this.cars = selectedCar;
    }

    @Override
    public void onClick(View v) {
        callback.onCarSelected((MemberCar) cars.get(0));
    }
}
