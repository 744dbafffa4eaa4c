/*
 * Makes the mileage field's cursor visible on any touch event.
 */
package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;

class RegistAddCarTouchListener implements View.OnTouchListener {
    final RegistAddCarActivity activity;

    RegistAddCarTouchListener(RegistAddCarActivity registAddCarActivity) {
        this.activity = registAddCarActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.mileageEdit.setCursorVisible(true);
        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }
}
