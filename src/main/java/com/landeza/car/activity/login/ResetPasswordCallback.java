package com.landeza.car.activity.login;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the code-check reply in ValidateForgotCodeActivity and holds the phone and password it
 * was created with. On s_ok it stores both in Constant and moves on through goToForgotPwd. A reply
 * with msg, a parse error or a failed request each zero the activity's countdown and show a toast;
 * any other reply does nothing.
 */
class ResetPasswordCallback implements TextSelectCallback {
    final ValidateForgotCodeActivity activity;
    final String phone;
    final String password;

    ResetPasswordCallback(ValidateForgotCodeActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onTextSelected(String value) {
        activity.closeLoadingDialog();
        //This is the result message from server
        try {
            JSONObject root = new JSONObject(value);
            if ("s_ok".equals(root.getString("code"))) {
                Constant.channelId = phone;
                Constant.deviceId = password;
                activity.goToForgotPwd();
            } else if (root.has("msg")) {
                // Zeroing countdown makes a running CountdownRunnable stop after its current sleep
                // and post message 2, which restores the get-code button so the user can request
                // again.
                activity.countdown = 0;
                Toast.makeText(activity.mContext, root.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.countdown = 0;
            Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        activity.closeLoadingDialog();
        activity.countdown = 0;
        Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
