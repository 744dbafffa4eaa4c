/*
 * Turns the reply to a send-code request in ValidateCodeActivity into handler messages. s_ok posts
 * 4 to start the countdown. error_code 111 with result.server_time stores that value in
 * activity.phone and posts 3 to show codeSender, and any other error_code shows msg. A failure
 * reply without error_code shows nothing.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateCodeSendCallback implements TextSelectCallback {
    final ValidateCodeActivity activity;
    ValidateCodeSendCallback(ValidateCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                activity.handler.sendEmptyMessage(4);
            } else {
                if (json.has("error_code")) {
                    if (TextUtils.equals("111", json.getString("error_code"))) {
                        // A missing result object throws and ends in the catch. Without
                        // server_time, nothing is posted.
                        JSONObject result = json.getJSONObject("result");
                        if ((json.getJSONObject("result") != null)
                                && (result.has("server_time")))
                        {
                            // activity.phone is set before message 3 because the handler passes it
                            // to codeSender.submit.
                            activity.phone = result.getString("server_time");
                            // next handle: show dialog
                            activity.handler.sendEmptyMessage(3);
                        }
                    }  else {
                        if (json.has("msg")) {
                            Toast.makeText(activity.mContext, json.getString("msg") + "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing code key ends here.
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT)
                    .show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT)
                .show();
    }
}
