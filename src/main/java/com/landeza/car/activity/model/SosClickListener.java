/*
 * Starts the SOS request when its view is clicked by calling the activity's submitSos.
 */
package com.landeza.car.activity.model;

import android.view.View;

class SosClickListener implements View.OnClickListener{
    final SosActivity activity;

    SosClickListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSos();
    }

}
