/*
 * Touch listener that makes the mileage input's cursor visible when it is touched. Returning false
 * leaves the event unconsumed, so the view's normal touch handling still runs.
 */
package com.landeza.car.activity.mine;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class CursorVisibleTouchListener implements OnTouchListener {
    final MainToUpdateCarInfoActivity activity;

    CursorVisibleTouchListener(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.mileageInput.setCursorVisible(true);
        return false;
    }
}
