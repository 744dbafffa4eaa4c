/*
 * Handles the reply to a send-code request for ValidateCodeBrandActivity. Failures carrying msg,
 * unparsable replies and the indexed failure path all set countdown to 0, which ends the countdown
 * thread's loop, and show a toast.
 */
package com.landeza.car.activity.login;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BrandCodeSendCallback implements TextSelectCallback {
    final ValidateCodeBrandActivity activity;
    BrandCodeSendCallback(ValidateCodeBrandActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Only a non-s_ok reply that carries msg resets the countdown. A non-s_ok reply
            // without msg leaves it running and shows nothing.
            if (!"s_ok".equals(json.getString("code"))) {
                // failed -- reset
                if (json.has("msg")) {
                    activity.countdown = 0;
                    Toast.makeText(activity.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.countdown = 0;
            Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        // failed -- reset
        activity.countdown = 0;
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
    }
}
