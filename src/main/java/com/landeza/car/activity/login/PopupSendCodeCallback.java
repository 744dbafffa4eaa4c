package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interprets the send-code reply for VerifyCodePopup. A code of s_ok dismisses the popup and
 * notifies its ClickCallback. error_code 111 with result.server_time stores that time and posts 3
 * to reload the captcha. error_code 701 switches type to "6" and posts 4 to send again. Other
 * replies and parse errors leave the popup as it is.
 */
class PopupSendCodeCallback implements TextSelectCallback {
    final VerifyCodePopup popup;

    PopupSendCodeCallback(VerifyCodePopup popup) {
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
                    if (root.getJSONObject("result") != null && resultObject.has("server_time")) {
                        popup.serverTime = resultObject.getString("server_time");
                        popup.handler.sendEmptyMessage(3);
                    }
                } else if (TextUtils.equals("701", root.getString("error_code"))) {
                    // sendCode reads type when it builds the request, so the retry posted next
                    // goes out with type "6".
                    popup.type = "6";
                    popup.handler.sendEmptyMessage(4);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        // A failed request only toasts net_error, and the popup stays open.
        Toast.makeText(popup.activity, R.string.net_error, Toast.LENGTH_SHORT).show();
    }
}
