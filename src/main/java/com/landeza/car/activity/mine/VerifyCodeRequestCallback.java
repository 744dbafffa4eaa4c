package com.landeza.car.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a verification-code check. A code of "s_ok" stores the phone in
 * Constant.deviceId and the code in Constant.channelId. For changeType 1 it then opens
 * SetPasswordForChangePhoneActivity. Any other code shows a toast.
 */
class VerifyCodeRequestCallback implements TextSelectCallback {
    final ChangePhoneNumActivity activity;

    final String phone;
    final String code;

    VerifyCodeRequestCallback(ChangePhoneNumActivity p_activity, String p_phone, String p_code) {
        activity = p_activity;
        phone = p_phone;
        code = p_code;
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject xxObj = new JSONObject(text);
            // A reply without a "code" key throws JSONException here, which is only printed, so no
            // toast appears.
            if ("s_ok".equals(xxObj.getString("code"))) {
				Constant.deviceId = phone;
				Constant.channelId = code;
                // Only changeType 1 leads to another screen, and other types stop after storing
                // the values.
                if (activity.changeType == 1) {
                    Intent toSetPwd = new Intent(activity, SetPasswordForChangePhoneActivity.class);
                    activity.startActivity(toSetPwd);
                }
            } else {
                // Without a msg key, or with an empty msg, the same fixed error text is shown.
                if (!xxObj.has("msg")) {
                    Toast.makeText(activity.mContext, "验证码输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                String errorInfo = xxObj.getString("msg");

                if (!TextUtils.isEmpty(errorInfo)) {
                    Toast.makeText(activity.mContext, errorInfo, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.mContext, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        activity.closeLoadingDialog();
        // Network failures always show error_nettimeout, and errorMsg is not read.
        Toast.makeText(activity.mContext, R.string.error_nettimeout, Toast.LENGTH_SHORT).show();
    }
}
