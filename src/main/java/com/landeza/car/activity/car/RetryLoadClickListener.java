/*
 * A tap only reopens the car popup through showCarPopup; it logs nothing and reloads no data
 * itself.
 */
package com.landeza.car.activity.car;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final ViolateRegulationActivity activity;

    RetryLoadClickListener(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCarPopup();
    }
}
