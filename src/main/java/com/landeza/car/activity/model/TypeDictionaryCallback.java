/*
 * Handles the dictionary query for CarTypeActivity. It parses the dictionaries array into the
 * activity's brands and posts message 0 so TypeHandler filters and shows them. A failure callback
 * shows the network error toast; malformed JSON is only logged.
 */
package com.landeza.car.activity.model;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

class TypeDictionaryCallback implements TextSelectCallback {
    final CarTypeActivity activity;

    TypeDictionaryCallback(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            JSONArray models = json.getJSONArray("dictionaries");
            Gson gson = new Gson();
            activity.brands = gson.fromJson(models.toString(),
                    new TypeDictionaryListToken(this)
                            .getType());
            // Sent after the assignment, so the new list is in place before the handler runs.
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int i, String s) {
        Toast.makeText(activity.mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
