/*
 * Click listener for the car popup's third row; it reports the car at index 2 of the shared list
 * to the selection callback and closes the popup, so the list must hold at least three cars.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class ThirdCarClickListener implements View.OnClickListener {
    final CarSelectPopup popup;
    final MemberCarCallback selectListener;
    final List cars;

    ThirdCarClickListener(CarSelectPopup carSelectPopup, MemberCarCallback selectListener, List cars) {
        this.popup = carSelectPopup;
        this.selectListener = selectListener;
        this.cars = cars;
    }

    @Override
    public void onClick(View v) {
        selectListener.onMemberCarChanged((MemberCar) cars
                .get(2));

        popup.dismiss();
    }
}
