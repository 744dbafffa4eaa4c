/*
 * Handles the reply to checking the entered code in ValidateCodeBrandActivity. On s_ok it saves
 * the phone and code into Constant and asks the activity to open the password step. Otherwise it
 * shows the server's msg or a fixed wrong-code toast. Both callbacks close the loading dialog
 * first.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BrandCodeVerifyCallback implements TextSelectCallback {
    final ValidateCodeBrandActivity activity;
    final String phone;
    final String code;
    BrandCodeVerifyCallback(ValidateCodeBrandActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                // Constant.deviceId and Constant.channelId carry the phone and code forward, and
                // BindBrandCallback later reads deviceId as the user's mobile. Both are set before
                // openSetPassword is called.
                Constant.deviceId = phone;
                Constant.channelId = code;
                activity.openSetPassword();
            } else {
                if (json.has("msg")) {
                    String msg = json.getString("msg");
                    // An empty msg falls back to the same fixed text that is used when msg is
                    // missing.
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(activity.mContext, msg, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(activity.mContext, "验证码输入错误",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity.mContext, "验证码输入错误", Toast.LENGTH_SHORT)
                            .show();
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
