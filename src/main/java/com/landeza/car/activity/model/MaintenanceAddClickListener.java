/*
 * On click, asks MaintenanceAddActivity to load the address list and then to start locating, in
 * that order.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MaintenanceAddClickListener implements View.OnClickListener
{
    MaintenanceAddClickListener(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.loadAddresses();
        activity.initLocation();
    }

    final MaintenanceAddActivity activity;
}
