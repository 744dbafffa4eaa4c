/*
 * Click handler that closes AddCarActivity's car-source dialog and does nothing else.
 */
package com.landeza.car.activity.car;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AddCarActivity activity;

    DismissClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.carSourceDialog.dismiss();
    }
}
