/*
 * Closes the picker when a touch is released above the top edge of the picker_holder view,
 * comparing the event's y with that view's top; for example, with the top at 400, a release at y
 * 250 dismisses and one at y 520 does nothing.
 */
package com.landeza.car.activity.question;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class RaidersPickerTouchListener implements View.OnTouchListener {
    final RaidersPickerPopup popup;

    RaidersPickerTouchListener(RaidersPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View layout = popup.contentView.findViewById(R.id.picker_holder);
        int height = layout.getTop();
        int y = (int)event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }

        // Returning true consumes every touch on the content view, including those that do not
        // close the popup.
        return true;
    }
}
