/*
 * Handles the reply to checking the code entered in ValidateCodeActivity. On s_ok it stores the
 * code in Constant.channelId and the phone in Constant.deviceId, then opens SetPwdActivity;
 * otherwise it shows msg if present. Malformed replies and the indexed failure path show the
 * invalid-response toast after the dialog closes.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateCodeVerifyCallback implements TextSelectCallback {
    final ValidateCodeActivity activity;
    final String code;
    final String phone;
    ValidateCodeVerifyCallback(ValidateCodeActivity activity, String code, String phone) {
        this.activity = activity;
        this.code = code;
        this.phone = phone;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                // Both values are set before SetPwdActivity starts, and SetPwdResponseCallback
                // later saves Constant.deviceId as the username. This activity is not finished
                // here.
                Constant.channelId = code;
                Constant.deviceId = phone;
                Intent intent = new Intent(activity, SetPwdActivity.class);
                activity.startActivity(intent);
            } else {
                if (json.has("msg")) {
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT)
                    .show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT)
                .show();
    }
}
