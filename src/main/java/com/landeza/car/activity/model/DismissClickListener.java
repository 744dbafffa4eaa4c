/*
 * Closes MaintenanceActivity's current dialog when the bound view is clicked.
 */
package com.landeza.car.activity.model;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    DismissClickListener(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.dialog.dismiss();
    }

    final MaintenanceActivity activity;
}
