/*
 * Turns the last-data reply into a LastData object on the repair screen, then sends message 5,
 * which RepairMessageHandler uses to prefill the plate and date fields.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.LastData;

import org.json.JSONException;
import org.json.JSONObject;

class LastDataCallback2 implements TextSelectCallback {
    final RepairActivity activity;

    LastDataCallback2(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            // Parsing the reply as a JSONObject first means a reply that is not a JSON object
            // throws here, so Gson is skipped and no message 5 is sent.
            JSONObject json = new JSONObject(response);
            Gson gson = new Gson();
            activity.lastData = gson.fromJson(response, LastData.class);
            activity.handler.sendEmptyMessage(5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {

    }

}
