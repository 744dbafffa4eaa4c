/*
 * Dismisses the photo picker when a touch lifts above the top of the coupon_dot_layout view,
 * logging a point and answering any pending file callback with null; every touch is consumed.
 */
package com.landeza.car.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class PhotoPickerTouchListener implements View.OnTouchListener {
    final PhotoPickerPopup popup;

    PhotoPickerTouchListener(PhotoPickerPopup photoPickerPopup) {
        this.popup = photoPickerPopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView
                .findViewById(R.id.coupon_dot_layout).getTop();

        int y = (int) event.getY();
        // Only ACTION_UP is checked and y is relative to the content view, so a drag that ends
        // above that view's top also counts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                NetUtils.logPoint("156-3");

                popup.dismiss();
                if (popup.fileCallback != null) {
                    popup.fileCallback.onReceiveValue(null);
                }
            }
        }

        return true;
    }
}
