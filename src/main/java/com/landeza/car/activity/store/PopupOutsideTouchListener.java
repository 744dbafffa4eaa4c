/*
 * Touch listener on StorePopupWindow's content view that dismisses the popup when a finger lifts
 * above ll_container. Example: with the container top at 400 px, a release at y 250 dismisses.
 */
package com.landeza.car.activity.store;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupOutsideTouchListener implements View.OnTouchListener {

    final StorePopupWindow popup;

    PopupOutsideTouchListener(StorePopupWindow popupWindow) {
        popup = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View ll = popup.contentView.findViewById(R.id.ll_container);
        int top = ll.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }
        // Returning true keeps the rest of the gesture, including ACTION_UP, coming to this
        // listener.
        return true;
    }
}
