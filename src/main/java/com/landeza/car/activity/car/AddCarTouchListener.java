/*
 * Makes the mileage field's cursor visible as soon as the field is touched.
 */
package com.landeza.car.activity.car;

import android.view.MotionEvent;
import android.view.View;

class AddCarTouchListener implements View.OnTouchListener {

    final AddCarActivity activity;

    AddCarTouchListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.mileageEdit.setCursorVisible(true);
        // Returning false leaves the event unconsumed, so the EditText still does its own focus
        // and cursor handling.
        return false;
    }
}
