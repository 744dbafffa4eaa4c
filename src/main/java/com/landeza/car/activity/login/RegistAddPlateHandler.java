/*
 * Fills the plate prefix fields from a message with what 2 and a non-empty string. The first
 * character goes to the province field and the second, if there is one, to the city field. Other
 * messages are ignored.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

class RegistAddPlateHandler extends Handler {
    final RegistAddPlateActivity activity;

    RegistAddPlateHandler(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // Split the plate prefix into its province and city characters
                if (msg.obj != null && !((String) msg.obj).isEmpty()) {
                    String keyword = (String) msg.obj;
                    // For example, "AB12" sets province to "A" and city to "B". A one-character
                    // string leaves the city field unchanged.
                    this.activity.provinceText.setText(keyword.substring(0, 1));
                    if (keyword.length() >= 2) {
                        this.activity.cityText.setText(keyword.substring(1, 2));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
