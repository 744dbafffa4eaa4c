/*
 * Touch listener that disables QuestionFragment's touchLayout from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL, and logs each of these three actions through Logger.logHttp.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.util.Logger;

class QuestionFragmentTouchListener implements View.OnTouchListener {


    final QuestionFragment fragment;

    QuestionFragmentTouchListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.logHttp("MotionEvent.ACTION_DOWN");
                // touchLayout stays disabled for the whole gesture; other actions such as moves
                // fall to the default case and change nothing.
                fragment.touchLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
                Logger.logHttp("MotionEvent.ACTION_UP");
                fragment.touchLayout.setEnabled(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.logHttp("MotionEvent.ACTION_CANCEL");
                fragment.touchLayout.setEnabled(true);
                break;

            default:
                break;
        }
        // Returning false lets the touched view handle the event as usual.
        return false;
    }
}
