/*
 * Turns the JSON text handed to the callback into a plate number for AddCarActivity. The plate
 * string is not applied here; it is posted to the activity's handler, so the update runs on that
 * handler's thread.
 */
package com.landeza.car.activity.car;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AddCarPlateCallback implements TextSelectCallback {

    final AddCarActivity activity;

    AddCarPlateCallback(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            if (jsonObject.has("plateNo")) {
                Message msg = Message.obtain();
                // What code 0 tells the activity's handler that obj holds the plate string; text
                // without a plateNo key, or text that is not JSON, posts nothing.
                msg.what = 0;
                msg.obj = jsonObject.getString("plateNo");
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }
}
