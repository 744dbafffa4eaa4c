/*
 * Fills the plate screen from a plate number sent as message 2: the first character goes to the
 * province field, and the second, if present, to the plate number field.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class PlateHandler extends Handler {

    final NewAddCarPlateActivity activity;

    PlateHandler(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                    if (msg.obj != null && !((String) msg.obj).isEmpty()) {
                        String plateNo = (String) msg.obj;
                        activity.provinceText.setText(plateNo.substring(0, 1));
                        // For "AB12345" the province field gets "A" and the number field gets "B";
                        // a one-character plate leaves the number field unchanged.
                        if (plateNo.length() >= 2) {
                            activity.plateNumberText.setText(plateNo.substring(1, 2));
                        }
                    }
                break;
        }
    }
}
