/*
 * Touch handler for VoucherPopupWindow's content view that closes the popup when a tap is released
 * above the mPrompt view.
 */
package com.landeza.car.activity.store;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupTouchListener implements View.OnTouchListener {
    final VoucherPopupWindow dialog;

    PopupTouchListener(VoucherPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int bottom = dialog.contentView.findViewById(R.id.mPrompt).getTop();
        int y = (int) event.getY();
        // a tap released above the popup content closes it
        if (event.getAction() == MotionEvent.ACTION_UP && y < bottom) {
            dialog.dismiss();
        }
        // Returning true consumes every touch event passed to this listener, not only the releases
        // that close the popup.
        return true;
    }
}
