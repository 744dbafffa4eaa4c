/*
 * Parses a plate-number lookup reply and, when it has a plateNo key, forwards the value as message
 * 2 to the activity's UI handler, which fills the plate fields. Replies without the key, malformed
 * JSON and the indexed callback change nothing.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlateNoQueryCallback implements TextSelectCallback {

    final NewAddCarPlateActivity activity;

    PlateNoQueryCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.has("plateNo")) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = object.getString("plateNo");
                activity.uiHandler.sendMessage(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {

    }
}
