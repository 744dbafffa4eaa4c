/*
 * Touch listener for CityPickerPopup that dismisses it when a finger lifts above ll_container.
 * Example: with the container top at 400 px, a release at y 250 dismisses, and a release at y 500
 * does not.
 */
package com.landeza.car.activity.store;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class OutsideTouchListener implements View.OnTouchListener {

    final CityPickerPopup dialog;

    OutsideTouchListener(CityPickerPopup cityPopup) {
        dialog = cityPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View ll = dialog.contentView.findViewById(R.id.ll_container);
        int top = ll.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dialog.dismiss();
            }
        }
        // It returns true for every event, so the attached view keeps receiving the gesture
        // through ACTION_UP.
        return true;
    }
}
