/*
 * Parses the reply to a repair record lookup for RepairActivity. The first element of the rows
 * array is mapped to RepairInfo and stored in info. Message 1 is then posted to the activity's
 * handler.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.RepairInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RepairInfoCallback implements TextSelectCallback {
    final RepairActivity activity;

    RepairInfoCallback(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONArray rows;
            // An empty rows array or bad JSON leaves info unchanged and posts no message. Rows
            // after the first are ignored.
            if ((rows = (new JSONObject(text)).getJSONArray("rows")).length() > 0) {
                Gson gson = new Gson();
                String first = rows.getString(0);
                this.activity.info = gson.fromJson(first, RepairInfo.class);
                this.activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
