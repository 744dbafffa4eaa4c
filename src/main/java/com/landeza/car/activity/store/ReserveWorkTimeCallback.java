/*
 * Decodes a master's work-time list from the result array into the activity's masterWorkTimes,
 * then sends message 6 to its uiHandler.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ReserveWorkTimeCallback implements TextSelectCallback {
    final StoreReserveActivity activity;

    ReserveWorkTimeCallback(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // The code field is not checked, so any response that has result is decoded.
            if (json.has("result")) {
                JSONArray jsonArray = json.getJSONArray("result");
                Gson gson = new Gson();
                activity.masterWorkTimes = (List) gson.fromJson(jsonArray.toString(), new WorkTimeTypeToken3(this).getType());
                activity.uiHandler.sendEmptyMessage(6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
