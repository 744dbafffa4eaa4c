/*
 * Applies the wheel picker's selected text to the time field and clears any chosen master, so
 * fillDefaults starts without one. The dialog is closed last.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MaintenanceSelectClickListener implements View.OnClickListener
{
    MaintenanceSelectClickListener(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        String selectString = activity.wheelDatePicker.getSelectedText();
        activity.timeView.setText(selectString);
        activity.selectedMaster = null;
        activity.fillDefaults();
        activity.dialog.dismiss();
    }

    final MaintenanceActivity activity;
}
