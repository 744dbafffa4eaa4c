/*
 * Parses a JSON text result and, when it has a plateNo, sends that string to the activity's
 * handler as message what 2. The handler splits it into province and city characters. Indexed
 * results are ignored.
 */
package com.landeza.car.activity.login;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegistAddPlateJsonCallback implements TextSelectCallback {
    final RegistAddPlateActivity activity;

    RegistAddPlateJsonCallback(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        // Invalid JSON is only logged, so the fields keep their current text.
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("plateNo")) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = json.getString("plateNo");
                this.activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
