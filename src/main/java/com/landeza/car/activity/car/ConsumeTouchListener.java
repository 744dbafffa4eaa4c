/*
 * Returns true for every touch, so each event counts as consumed and the view's own touch handling
 * never runs.
 */
package com.landeza.car.activity.car;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final CheckCarActivity activity;

    ConsumeTouchListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
