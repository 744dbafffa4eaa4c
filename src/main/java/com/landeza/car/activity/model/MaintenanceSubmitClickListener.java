/*
 * Guards submitBooking with activity.canSubmit. The flag is cleared before the call, so repeated
 * taps do nothing until AppointmentCallback sets it back to true.
 */
package com.landeza.car.activity.model;

import android.view.View;

class MaintenanceSubmitClickListener implements View.OnClickListener
{
    MaintenanceSubmitClickListener(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.canSubmit)
        {
            activity.canSubmit = false;
            activity.submitBooking();
        }
    }

    final MaintenanceActivity activity;
}
