/*
 * Opens the car editor for the current car from the link shown when the summary reports a car-info
 * error. Unlike CompleteInfoDialogCallback, it passes only the car id, not the whole car object.
 * It logs its tracking point after the editor has been started.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.NetUtils;

class EditCarClickListener implements View.OnClickListener {
    final ViolationStateHandler handler;

    EditCarClickListener(ViolationStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, UpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("memberCarId", handler.activity.currentCar.getCarId());
        intent.putExtras(bundle);
        handler.activity.startActivity(intent);
        NetUtils.logPoint("205-5");
    }
}
