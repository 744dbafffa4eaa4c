/*
 * Parses a JSON text result and, when it has a plateNo, sends that string to the activity's
 * handler as message what 0. The handler shows only a two-character value. Indexed results are
 * ignored.
 */
package com.landeza.car.activity.login;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegistCarInfoJsonCallback implements TextSelectCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoJsonCallback(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onIndexedTextSelected(int position, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        // Malformed JSON is only logged, so the plate fields stay as they were.
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("plateNo")) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = json.getString("plateNo");
                this.activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
