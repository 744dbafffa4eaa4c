/*
 * Extracts plateNo from a JSON reply and hands it to AddCarPlateActivity's handler as message 2.
 * PlateHandler2 then fills the views on the handler's thread rather than in this callback.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlateNoCallback3 implements TextSelectCallback {
    final AddCarPlateActivity activity;

    PlateNoCallback3(AddCarPlateActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            // A reply without plateNo, or text that does not parse, sends no message.
            if (jsonObject.has("plateNo")) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = 2;
                message.obj = jsonObject.getString("plateNo");
                activity.handler.sendMessage(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
