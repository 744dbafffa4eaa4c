/*
 * Loads the city list for ViolateActivity. The rows array of the reply is deserialized to KeyValue
 * entries through CityListToken2 and stored in mListCities. Message 3 is then posted so that
 * ViolateHandler fills the city picker.
 */
package com.landeza.car.activity.menu;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViolateCityCallback implements TextSelectCallback {
    final ViolateActivity listener;

    ViolateCityCallback(ViolateActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing rows key or bad JSON prints the trace and posts no message, so mListCities
            // and the city picker keep their old contents.
            JSONArray rows = json.getJSONArray("rows");
            Gson gson = new Gson();
            String rowsText = rows.toString();
            this.listener.mListCities = (List) gson.fromJson(rowsText, (new CityListToken2(this)).getType());
            this.listener.handler.sendEmptyMessage(3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
