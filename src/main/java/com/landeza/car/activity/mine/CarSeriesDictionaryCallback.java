/*
 * Loads the brand dictionary for CarSeriesPActivity. The "dictionaries" array is turned back into
 * JSON text, read by Gson into CarBrand items and stored in activity.brands, and handler message 0
 * puts them into the adapter. A JSON error is only printed and an indexed reply is ignored, so in
 * both cases the list stays as it was.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarSeriesDictionaryCallback implements TextSelectCallback {

    private final CarSeriesPActivity activity;

    CarSeriesDictionaryCallback(CarSeriesPActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String text) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(text);
            JSONArray array = object.getJSONArray("dictionaries");
            activity.brands = gson.fromJson(array.toString(),
                    new CarSeriesBrandListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
