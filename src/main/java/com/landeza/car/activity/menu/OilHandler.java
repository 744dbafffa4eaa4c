/*
 * Handler for oil screen updates. Message 0 loads items into the oil type popup, message 1 applies
 * the oil row whose index is in msg.obj, and message 2 fills the oil data.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class OilHandler extends Handler {

    final OilActivity activity;

    OilHandler(OilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.oilTypePopup.setItems(activity.items, 0);
                break;
            case 1:
                // msg.obj must hold an Integer; otherwise the cast throws.
                int index = (Integer) msg.obj;
                activity.oilTypeView.setText(activity.oil.rows.get(index).name);
                activity.oilId = activity.oil.rows.get(index).id;
                // The price is overwritten only when the row has a value, so an empty value keeps
                // the current price.
                if (!TextUtils.isEmpty(activity.oil.rows.get(index).value)) {
                    activity.priceEdit.setText(activity.oil.rows.get(index).value);
                }
                break;
            case 2:
                activity.fillOilData();
                break;
        }
    }
}
