package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the dictionaries array of a JSON reply into CarSeriesActivity.seriesItems and then sends
 * message 0 to the activity handler, which hands the list to the adapter.
 */
class CarSeriesListCallback implements TextSelectCallback {
    final CarSeriesActivity activity;

    CarSeriesListCallback(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String value) {
        final Gson gson = new Gson();
        try {
            final JSONObject root = new JSONObject(value);
            final JSONArray dictionaries = root.getJSONArray("dictionaries");
            activity.seriesItems = gson.fromJson(dictionaries.toString(), new CarSeriesListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e2) {
            // A parse error only prints the stack trace, so seriesItems and the adapter keep their
            // previous contents.
            e2.printStackTrace();
        }
    }

    /**
     * Empty, so a failed request leaves the list unchanged and shows nothing.
     */
    @Override
    public void onIndexedTextSelected(int index, String value) {

    }
}
