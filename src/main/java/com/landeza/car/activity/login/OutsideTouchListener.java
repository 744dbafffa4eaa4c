package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

/**
 * Touch listener on the full-screen popup's root view. It returns true for every event, so the
 * root view consumes all touches, including an ACTION_UP above popup_window_content, and the popup
 * stays open.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final VerifyCodePopup popup;

    OutsideTouchListener(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final View topView = popup.rootView.findViewById(R.id.popup_window_content);
        int top = topView.getTop();
        int y = (int) event.getY();
        // touches above the content are consumed without any action
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
            }
        }
        return true;
    }
}
