/*
 * Loads the brand dictionary for CarBandPActivity. The "dictionaries" array is turned back into
 * JSON text, read by Gson as a list of CarBrand and stored in activity.brands. Message 0 then
 * makes the handler call onBrandsLoaded on the handler's thread. A JSON error or an indexed reply
 * shows the load-failure toast instead.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarBandDictionaryCallback implements TextSelectCallback {

    private final CarBandPActivity activity;

    CarBandDictionaryCallback(CarBandPActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            JSONArray array = object.getJSONArray("dictionaries");
            Gson gson = new Gson();
            activity.brands = gson.fromJson(array.toString(), new CarBrandListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.loadmsg_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        Toast.makeText(activity.mContext, R.string.loadmsg_fail, Toast.LENGTH_SHORT).show();
    }
}
