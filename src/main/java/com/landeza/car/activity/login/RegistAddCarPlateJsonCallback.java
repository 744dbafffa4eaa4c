/*
 * Reads a JSON text result and, if it has a plateNo, passes that plate string to the activity's
 * handler as a message with what 0. The handler decides how to show it.
 */
package com.landeza.car.activity.login;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegistAddCarPlateJsonCallback implements TextSelectCallback {
    final RegistAddCarActivity activity;

    RegistAddCarPlateJsonCallback(RegistAddCarActivity registAddCarActivity) {
        this.activity = registAddCarActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        // Malformed JSON is only logged, so nothing is sent and the screen does not change.
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("plateNo")) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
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
