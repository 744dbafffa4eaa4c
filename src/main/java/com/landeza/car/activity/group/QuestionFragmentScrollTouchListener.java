/*
 * Touch listener that sets QuestionFragment's alpha to 0.5 while a finger is down and back to 1.0
 * on up or cancel.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

class QuestionFragmentScrollTouchListener implements View.OnTouchListener {

    final QuestionFragment fragment;

    QuestionFragmentScrollTouchListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.setAlpha(1.0f);
                break;
        }
        // Returning false leaves the event to the view, so scrolling still works.
        return false;
    }
}
