/*
 * Cancel button of the date picker: records tracking point "159-1" through NetUtils.logPoint and
 * closes activity.datePickerDialog without changing any field.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CancelDialogClickListener implements View.OnClickListener {

    final UpdateCarInfoActivity activity;

    CancelDialogClickListener(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("159-1");
        activity.datePickerDialog.dismiss();
    }

}
