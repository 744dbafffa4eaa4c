/*
 * Handles the reply to a phone-exists check for ValidateCodeBrandActivity. When is_exsite is "0"
 * it starts the countdown and sets countingDown. Otherwise it shows a toast saying the number is
 * already registered.
 */
package com.landeza.car.activity.login;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BrandPhoneExistCallback implements TextSelectCallback {
    final ValidateCodeBrandActivity activity;
    BrandPhoneExistCallback(ValidateCodeBrandActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Any value other than "0" counts as registered. A missing key throws, and the catch
            // only prints the stack trace.
            if ("0".equals(json.getString("is_exsite"))) {
                activity.startCountdown();
                activity.countingDown = true;
            } else {
                Toast.makeText(activity.mContext, "当前手机号已被注册", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
    }
}
