/*
 * Closes the logo dialog on the master info screen when its view is clicked.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MasterInfoCloseListener implements View.OnClickListener {
    final MasterInfoActivity activity;

    MasterInfoCloseListener(MasterInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramAnonymousView)
    {
        activity.logoDialog.dismiss();
    }
}
