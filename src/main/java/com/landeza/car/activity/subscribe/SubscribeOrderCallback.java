/*
 * Handles the server reply for the order request. It parses the JSON, and on success sends message
 * 8 to the activity's handler and stores payRemark from "result". Otherwise it shows the "msg"
 * text as a toast. Both a reply and a request error first hide the loading indicator.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribeOrderCallback implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    SubscribeOrderCallback(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override
    public void onTextSelected(String response) {
        // Loading is hidden before parsing, so even a malformed reply stops the indicator.
        this.activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only the code "s_ok" counts as success. A reply without a "code" key throws
            // JSONException and ends in the catch below.
            if(TextUtils.equals("s_ok", jsonObject.getString("code"))) {
                this.activity.handler.sendEmptyMessage(8);
                // Message 8 is queued before payRemark is set, and the handler runs it after this
                // method returns, so it already sees payRemark.
                this.activity.payRemark = jsonObject.getString("result");
            }
            else {
                String message;
                if(jsonObject.has("msg")) {
                    message = jsonObject.getString("msg");
                    this.activity.showToast(message);
                }
                else {
                    // A failure without "msg" still calls showToast, with an empty string.
                    message = "";
                    this.activity.showToast(message);
                }
            }

        }
        catch(JSONException e) {
            e.printStackTrace();
            // A parse error also calls showToast with an empty string.
            this.activity.showToast("");
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String msg) {
        this.activity.hideLoading();
        // Any request error shows the generic server-busy toast, whatever the code and msg passed
        // in.
        Toast.makeText(this.activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }
}
