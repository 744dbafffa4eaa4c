package com.landeza.car.activity.car;

import android.view.View;

/**
 * Click handler that passes every click to the master-info screen's selectMaster, whichever view
 * was clicked.
 */
class MasterInfoClickListener implements View.OnClickListener {

    final MasterInfoWActivity activity;

    MasterInfoClickListener(MasterInfoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectMaster();
    }
}
