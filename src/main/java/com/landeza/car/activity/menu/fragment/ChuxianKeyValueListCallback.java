/*
 * Parses a JSON response whose "rows" array holds key/value entries into a list of KeyValue
 * objects. It stores that list as the fragment's provinces and then posts message 2 to the
 * fragment's handler.
 */
package com.landeza.car.activity.menu.fragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class ChuxianKeyValueListCallback implements TextSelectCallback {

    ChuxianKeyValueListCallback(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    /**
     * Index-based selections are ignored, so only the plain text callback carries data.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONArray jsonarray = (new JSONObject(text)).getJSONArray("rows");
            Gson gson = new Gson();
            fragment.provinces = (List) gson.fromJson(jsonarray.toString(), new KeyValueListTypeToken(
                    this).getType());
            // The message is posted only after provinces is assigned. If the text has no "rows"
            // array, the JSONException is printed and neither the list nor the handler is touched.
            fragment.handler.sendEmptyMessage(2);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    final ChuxianFragment fragment;
}
