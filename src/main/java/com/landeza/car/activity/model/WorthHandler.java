/*
 * Applies WorthActivity view updates posted as messages: 0 shows the accident count, 1 shows the
 * picked purchase date, and 2 shows the car type text from the brand broadcast.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class WorthHandler extends Handler {
    final WorthActivity activity;

    WorthHandler(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String time = null;
        switch (msg.what) {
            case 0:
                // For example, a count of 2 gives 事故2次.
                activity.countView.setText("事故" + activity.count + "次");
                break;
            case 1:
                time = (String) msg.obj;
                // An empty date keeps the previous text, while case 2 sets the text even when it
                // is empty.
                if (!TextUtils.isEmpty(time)) {
                    activity.purchaseDateView.setText(time);
                }
                break;
            case 2:
                String carTypeName = (String) msg.obj;
                activity.carTypeView.setText(carTypeName);
                break;
        }
    }
}
