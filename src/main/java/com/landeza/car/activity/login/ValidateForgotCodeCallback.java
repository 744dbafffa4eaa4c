package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the send-code reply in ValidateForgotCodeActivity after closing its loading dialog. On
 * s_ok it dismisses requestHelper. error_code 111 with result.server_time stores the time in
 * phoneNumber and posts 3, which reopens the popup with a fresh captcha. Any other error_code
 * toasts msg when present. Parse errors and failed requests toast net_error.
 */
class ValidateForgotCodeCallback implements TextSelectCallback {
    final ValidateForgotCodeActivity activity;

    ValidateForgotCodeCallback(ValidateForgotCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject root = new JSONObject(text);
            if ("s_ok".equals(root.getString("code"))) {
                activity.requestHelper.dismiss();
            } else if (root.has("error_code")) {
                if (TextUtils.equals("111", root.getString("error_code"))) {
                    final JSONObject resultObject = root.getJSONObject("result");
                    if (root.getJSONObject("result") != null && resultObject.has("server_time")) {
                        // The time goes into phoneNumber because message 3 passes that field to
                        // requestHelper.submit, where it keys the captcha image.
                        activity.phoneNumber = resultObject.getString("server_time");
                        activity.timerHandler.sendEmptyMessage(3);
                    }
                } else {
                    if (root.has("msg")) {
                        Toast.makeText(activity.mContext, "" + root.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
