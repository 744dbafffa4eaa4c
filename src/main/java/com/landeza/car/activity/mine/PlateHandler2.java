/*
 * Runs on the handler's looper and fills AddCarPlateActivity's province and plate fields from a
 * plate string. PlateNoCallback3 sends that string as message 2.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class PlateHandler2 extends Handler {
    final AddCarPlateActivity activity;

    PlateHandler2(AddCarPlateActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: {
                // Only message 2 is handled. For "AB123", provinceText gets "A" and
                // plateNumberText gets "B". An empty string is ignored.
                if (msg.obj != null && !((String) msg.obj).isEmpty()) {
                    // msg.obj must be a String; any other type throws at this cast.
                    String plateNo = (String) msg.obj;
                    activity.provinceText.setText(plateNo.substring(0, 1));
                    // A one-character plate such as "A" sets only the province and leaves
                    // plateNumberText unchanged.
                    if (plateNo.length() >= 2) {
                        activity.plateNumberText.setText(plateNo
                                .substring(1, 2));
                    }
                }
            }
            break;
        }
    }
}
