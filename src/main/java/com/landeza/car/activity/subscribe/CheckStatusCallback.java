/*
 * Handles the reply of a status check. It first closes the loading dialog, then posts message 4 to
 * the activity handler when the JSON code is "s_ok" and message 5 otherwise; SubscribeHandler
 * reloads the order and sends the delayed maintenance broadcast for both codes.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CheckStatusCallback implements TextSelectCallback {

    final SubscribeInfoNeedPayActivity activity;

    CheckStatusCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(responseText);
            // getString throws JSONException when "code" is absent, so such a reply posts no
            // message and only prints the trace.
            String code = json.getString("code");
            if(TextUtils.equals("s_ok", code)){
                activity.handler.sendEmptyMessage(4);
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int msgHeader, String msgDetail) {
        activity.closeLoadingDialog();
        Toast.makeText(activity, R.string.common_server_error, Toast.LENGTH_SHORT).show();
    }
}
