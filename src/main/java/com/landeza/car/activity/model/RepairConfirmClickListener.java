/*
 * Confirms the time wheel. The picked text goes into the time view, the chosen master is cleared
 * and redrawn through refreshInfo, and the wheel dialog closes.
 */
package com.landeza.car.activity.model;

import android.util.Log;
import android.view.View;

class RepairConfirmClickListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairConfirmClickListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String hour = activity.wheelPicker.getSelectedText();
        Log.i("测试", hour);
        activity.timeView.setText(hour);
        // The master is cleared before refreshInfo runs, so the refresh already sees no master.
        activity.masterInfo = null;
        activity.refreshInfo();
        activity.wheelDialog.dismiss();
    }

}
