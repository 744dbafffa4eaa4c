/*
 * Parses the "rows" array of a JSON response with Gson, using the type supplied by
 * KeyValueListType. It stores the result as the fragment's cities and then posts message 3 to the
 * fragment's handler.
 */
package com.landeza.car.activity.menu.fragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class ChuxianSecondListCallback implements TextSelectCallback {

    ChuxianSecondListCallback(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONArray jsonarray = (new JSONObject(text)).getJSONArray("rows");
            Gson gson = new Gson();
            // The raw List cast skips generic checking, so the element type comes only from
            // KeyValueListType.
            fragment.cities = (List) gson.fromJson(jsonarray.toString(), new KeyValueListType(this).getType());
            // A malformed response is caught and printed, and in that case cities keeps its
            // earlier value and no message is sent.
            fragment.handler.sendEmptyMessage(3);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    final ChuxianFragment fragment;
}
