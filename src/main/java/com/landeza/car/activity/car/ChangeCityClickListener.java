/*
 * Opens the violation city picker when the change-city link under the empty-state message is
 * tapped, after logging a tracking point. The summary's city list and the current car id are
 * passed along, and the result returns under request code 1.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class ChangeCityClickListener implements View.OnClickListener {
    final ViolationStateHandler handler;

    ChangeCityClickListener(ViolationStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-3");

        Intent intent = new Intent();
        intent.setClass(handler.activity, ViolationAddCityActivity.class);
        intent.putExtra("ViolationCity", handler.activity.summary.citys);
        intent.putExtra("carId", handler.activity.currentCar.getCarId());
        handler.activity.startActivityForResult(intent, 1);
    }
}
