/*
 * Loads the brand dictionary for CarModleActivity: the reply's dictionaries array is parsed into
 * activity.brands with Gson, then message 0 is posted to the activity's handler.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DictionaryCallback implements TextSelectCallback {
    final CarModleActivity activity;

    DictionaryCallback(CarModleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // A failed request only shows the server-busy toast; brands keeps its old value and no
        // message is posted.
        Toast.makeText(activity.mContext, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonobject;
            JSONArray jsonarray;
            jsonobject = new JSONObject(text);
            jsonarray = jsonobject.getJSONArray("dictionaries");
            Gson gson;
            gson = new Gson();
            activity.brands = (List) gson.fromJson(jsonarray.toString(),
                    new CarBrandListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            // A reply without a dictionaries array is only logged; the user sees nothing.
            e.printStackTrace();
        }
    }
}
