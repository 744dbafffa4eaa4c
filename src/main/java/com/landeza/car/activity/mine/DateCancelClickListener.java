/*
 * Closes AddCarCompleteActivity's date picker dialog after logging point 159-1. The picker is not
 * read, so purchaseDate and the date field keep their earlier values.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class DateCancelClickListener implements View.OnClickListener {
    final AddCarCompleteActivity activity;

    DateCancelClickListener(AddCarCompleteActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 取消
        NetUtils.logPoint("159-1");
        activity.datePickerDialog.dismiss();
    }
}
