package com.landeza.car.activity.car;

import android.view.View;

/**
 * Click handler that only triggers the maintenance-project screen's part-list request; the request
 * and the handling of its reply are on the activity.
 */
class MaintainceProjectClickListener implements android.view.View.OnClickListener {

    final MaintainceProjectActivity activity;

    MaintainceProjectClickListener(MaintainceProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestPartList();
    }

}
