/*
 * Shows a plate prefix from a message with what 0, using only a string of exactly two characters.
 * The characters are split across the province and number fields when the province field exists,
 * or shown whole in the plate field otherwise.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class RegistCarInfoHandler extends Handler {
    final RegistCarInfoActivity activity;

    RegistCarInfoHandler(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String text = (String) msg.obj;
                if (!TextUtils.isEmpty(text) && text.length() == 2) {
                    // When provinceText is null, the two characters go to plateText as one string.
                    // For example, "AB" gives province "A" and number "B", or plate "AB".
                    if (this.activity.provinceText != null) {
                        this.activity.provinceText.setText(text.substring(0, 1));
                        this.activity.plateNumberText.setText(text.substring(1, 2));
                        return;
                    }
                    this.activity.plateText.setText(text);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
