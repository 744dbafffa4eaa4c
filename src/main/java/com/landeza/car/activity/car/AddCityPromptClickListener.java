/*
 * Opens the violation city picker for the current car when the header prompt label is tapped,
 * after logging a tracking point. The picker receives the summary's city list and the car id, and
 * its result comes back to the activity under request code 1.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class AddCityPromptClickListener implements View.OnClickListener {
    final ViolationStateHandler handler;

    AddCityPromptClickListener(ViolationStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-6");

        Intent intent = new Intent();
        intent.setClass(handler.activity, ViolationAddCityActivity.class);
        intent.putExtra("ViolationCity", handler.activity.summary.citys);
        intent.putExtra("carId", handler.activity.currentCar.getCarId());
        handler.activity.startActivityForResult(intent, 1);
    }
}
