/*
 * Stores the full city list reply. It parses the JSON text, and only when the code is "s_ok" does
 * it save the raw "result" string to private preferences. Other codes and the indexed callback
 * leave storage untouched.
 */
package com.landeza.car.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有城市
 */
class AllCityResponseCallback implements TextSelectCallback {
    final ChooseCityActivity activity;

    AllCityResponseCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onTextSelected(java.lang.String)
     */
    @Override
    public void onTextSelected(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // getString throws JSONException when "code" or "result" is missing; the catch below
            // then prints the trace and nothing is saved.
            String code = root.getString("code");

            if (TextUtils.equals("s_ok", code)) {
                SharedPreferences preferences = activity.getSharedPreferences("all_city", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("all_city_key", root.getString("result"));
                // commit writes synchronously, so the stored list is on disk when this returns.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onIndexedTextSelected(int, java.lang.String)
     */
    @Override
    public void onIndexedTextSelected(int index, String result) {
    }
}
