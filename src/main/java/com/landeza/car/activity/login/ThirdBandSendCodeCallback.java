/*
 * Handles the reply to a request from ThirdBandMobileActivity. Success posts message 8, which
 * makes ThirdBandHandler open MainActivity and finish. Non-s_ok replies show msg if present, and
 * unparsable replies and the indexed failure path show the invalid-response toast. The loading
 * dialog is closed on every path.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdBandSendCodeCallback implements TextSelectCallback {
    final ThirdBandMobileActivity activity;
    ThirdBandSendCodeCallback(ThirdBandMobileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonObj = new JSONObject(text);
            String code = jsonObj.getString("code");
            if (TextUtils.equals("s_ok", code)) {
                activity.handler.sendEmptyMessage(8);
            } else {
                // A failure reply without msg shows nothing.
                if (jsonObj.has("msg")) {
                    Toast.makeText(activity.mContext, jsonObj.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        Toast.makeText(activity, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }
}
