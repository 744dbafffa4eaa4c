/*
 * Click listener for the year picker dialog that logs point "159-1" and dismisses the dialog. It
 * leaves the buy-time text and carInfoChanged untouched.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.landeza.car.util.NetUtils;

class TrackDismissClickListener implements OnClickListener {
    final MainToUpdateCarInfoActivity activity;

    TrackDismissClickListener(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("159-1");
        activity.yearPickerDialog.dismiss();
    }
}
