/*
 * Turns a server reply received by ResetPwdActivity into a handler message. Result 0 sets
 * fromActivity to "main" and sends 0, and any other result sends 1. The other callback path sends
 * 2.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCallback implements TextSelectCallback {

    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        // A code other than "s_ok", or malformed JSON, sends no message and shows nothing; a parse
        // error is only printed.
        activity.closeLoadingDialog();
        try {
            JSONObject resultObj = new JSONObject(result);
            if (TextUtils.equals("s_ok", resultObj.getString("code"))) {
                int rs = resultObj.getInt("result");
                if (rs == 0) {
                    activity.fromActivity = "main";
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(2);
    }

}
