/*
 * Makes the mileage cursor visible as soon as the field is touched.
 */
package com.landeza.car.activity.mine;

import android.view.MotionEvent;
import android.view.View;

class CursorTouchListener implements View.OnTouchListener {

    final UpdateCarInfoActivity activity;

    CursorTouchListener(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.mileageInput.setCursorVisible(true);
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }

}
