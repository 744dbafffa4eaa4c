/*
 * Loads the province list for ViolateActivity. The rows array of the reply is deserialized to
 * KeyValue entries through ProvinceListToken2 and stored in mListProvince. Message 2 is then
 * posted so that ViolateHandler fills the province picker.
 */
package com.landeza.car.activity.menu;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViolateProvinceCallback implements TextSelectCallback {
    final ViolateActivity listener;

    ViolateProvinceCallback(ViolateActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing rows key or bad JSON prints the trace and posts no message, so
            // mListProvince and the province picker stay as they were.
            JSONArray rows = json.getJSONArray("rows");
            Gson gson = new Gson();
            String rowsText = rows.toString();
            this.listener.mListProvince = (List) gson.fromJson(rowsText, (new ProvinceListToken2(this)).getType());
            this.listener.handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
