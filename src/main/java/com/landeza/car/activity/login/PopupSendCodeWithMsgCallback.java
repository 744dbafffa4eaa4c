package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interprets the reply to the request that carries a typed verification code. A code of s_ok
 * dismisses the popup and notifies the listener. error_code 111 toasts any msg and clears the
 * input; if result.server_time is present, it stores the time and posts 4. error_code 701 sets
 * type to "6" and posts 4. Any other error_code toasts msg when present and dismisses the popup.
 */
class PopupSendCodeWithMsgCallback implements TextSelectCallback {
    final VerifyCodePopup popup;

    PopupSendCodeWithMsgCallback(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onTextSelected(String value) {
        try {
            JSONObject root = new JSONObject(value);
            if ("s_ok".equals(root.getString("code"))) {
                popup.dismiss();
                popup.listener.onClick2();
            } else if (root.has("error_code")) {
                if (TextUtils.equals("111", root.getString("error_code"))) {
                    final JSONObject resultObject = root.getJSONObject("result");
                    if (root.has("msg")) {
                        Toast.makeText(popup.activity, "" + root.getString("msg"), Toast.LENGTH_SHORT).show();
                        popup.handler.sendEmptyMessage(5);
                    }
                    // Unlike PopupSendCodeCallback, a 111 reply here posts 4, so the handler sends
                    // the code again for the stored mobile instead of reloading the captcha image.
                    if (root.getJSONObject("result") != null && resultObject.has("server_time")) {
                        popup.serverTime = resultObject.getString("server_time");
                        popup.handler.sendEmptyMessage(4);
                    }
                } else if (TextUtils.equals("701", root.getString("error_code"))) {
                    popup.type = "6";
                    popup.handler.sendEmptyMessage(4);
                } else {
                    if (root.has("msg")) {
                        Toast.makeText(popup.activity, "" + root.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    popup.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        // A failed request only toasts net_error, and the popup stays open for another try.
        Toast.makeText(popup.activity, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
