package com.landeza.car.activity.login;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password-reset reply for ForgotPwdAActivity after closing its loading dialog. On
 * s_ok it toasts success and calls goToLogin, and a reply with msg toasts that text. Unparsable
 * JSON shows a fixed failure toast, and a failed request shows net_error.
 */
class ResetPwdCallback implements TextSelectCallback {
    final ForgotPwdAActivity activity;

    ResetPwdCallback(ForgotPwdAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String value) {
        activity.closeLoadingDialog();
        try {
            //This is the result message from server
            JSONObject root = new JSONObject(value);
            // getString throws when code is missing, which sends that reply to the failure toast.
            if ("s_ok".equals(root.getString("code"))) {
                Toast.makeText(activity.mContext, "找回密码成功，请重新登录", Toast.LENGTH_SHORT).show();
                activity.goToLogin();
            } else if (root.has("msg")) {
                Toast.makeText(activity.mContext, root.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, "修改密码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
