/*
 * Calls MasterInfoActivity.submitBooking again when the bound view is clicked.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MasterInfoRefreshClickListener implements View.OnClickListener
{
    MasterInfoRefreshClickListener(MasterInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.submitBooking();
    }

    final MasterInfoActivity activity;
}
