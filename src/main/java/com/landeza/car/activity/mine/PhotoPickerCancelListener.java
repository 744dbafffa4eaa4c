/*
 * Cancel button handler of the photo picker. It closes the popup, passes null to any pending file
 * callback to report that no file was picked, logs a point, then forwards the click to the
 * caller's listener.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class PhotoPickerCancelListener implements View.OnClickListener {
    final PhotoPickerPopup popup;
    final View.OnClickListener listener;

    PhotoPickerCancelListener(PhotoPickerPopup photoPickerPopup, View.OnClickListener listener) {
        this.popup = photoPickerPopup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        if (popup.fileCallback != null) {
            popup.fileCallback.onReceiveValue(null);
        }

        NetUtils.logPoint("156-3");

        listener.onClick(v);
    }
}
