/*
 * Click listener for the car popup's first row; it reports the car at index 0 of the shared list
 * to the selection callback, then closes the popup.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class FirstCarClickListener implements View.OnClickListener {
    final CarSelectPopup popup;
    final MemberCarCallback selectListener;
    final List cars;

    FirstCarClickListener(CarSelectPopup carSelectPopup, MemberCarCallback selectListener, List cars) {
        this.popup = carSelectPopup;
        this.selectListener = selectListener;
        this.cars = cars;
    }

    @Override
    public void onClick(View v) {
        // The raw List needs a cast to MemberCar.
        selectListener.onMemberCarChanged((MemberCar) cars.get(0));
        popup.dismiss();
    }
}
