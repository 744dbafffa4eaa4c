/*
 * Parses the dictionaries array of a series query response into CarSerieActivity's brand list,
 * then posts message 0 so SerieHandler passes the list to the adapter. On malformed JSON it prints
 * the stack trace and posts nothing.
 */
package com.landeza.car.activity.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class SerieDictionaryCallback implements TextSelectCallback {

    final CarSerieActivity activity;

    SerieDictionaryCallback(CarSerieActivity car) {
        this.activity = car;
    }

    @Override
    public void onTextSelected(String text) {
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(text);
            JSONArray models = json.getJSONArray("dictionaries");
            activity.brands = gson.fromJson(models.toString(),
                    new SerieListToken(this)
                            .getType());
            // Sent after the assignment because the handler reads activity.brands when it runs.
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int i, String s) {
    }
}
