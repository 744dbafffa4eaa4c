/*
 * Parses the order-detail reply into activity.orderInfo and signals SubscribeHandler. Message 0
 * refreshes the order status, shop detail and refund parts, while message 1, posted on a request
 * error, shows the reload panel.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenanceOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback implements TextSelectCallback {

    final SubscribeInfoNeedPayActivity activity;

    OrderInfoCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String paramString) {
        activity.closeLoadingDialog();
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            String code = localJSONObject.getString("code");
            if (TextUtils.equals("s_ok", code)) {
                activity.orderInfo = App.getGson().fromJson(localJSONObject.getString("result"), MaintenanceOrderInfo.class);
            }
            // This check sits outside the s_ok branch, so a failed reply still posts message 0 if
            // an earlier load left orderInfo set.
            if (activity.orderInfo != null) {
                activity.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onIndexedTextSelected(int paramInt, String paramString) {
        activity.closeLoadingDialog();
        // Message 1 makes topFrameLayout visible and wires bottomFrameLayout to reload the order.
        activity.handler.sendEmptyMessage(1);
    }
}
