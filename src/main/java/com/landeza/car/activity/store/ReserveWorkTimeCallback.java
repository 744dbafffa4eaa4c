package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the master's work times and sends message 6; a failed request does nothing.
 */
class ReserveWorkTimeCallback implements TextSelectCallback {
    final StoreReserveActivity activity;

    ReserveWorkTimeCallback(StoreReserveActivity this$0) {
        activity = this$0;
    }

    @Override
    public void onIndexedTextSelected(int arg0, String arg1) {
    }

    @Override
    public void onTextSelected(String arg0) {
        try {
            JSONObject json = new JSONObject(arg0);
            // Only the presence of "result" is checked, not the code.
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
