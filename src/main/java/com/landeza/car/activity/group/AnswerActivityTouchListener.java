/*
 * Touch listener tied to an AnswerActivity that consumes every touch it receives by returning
 * true, without acting on the event.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

class AnswerActivityTouchListener implements View.OnTouchListener {

    final AnswerActivity activity;

    AnswerActivityTouchListener(AnswerActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
