/*
 * Parses the brand list from a JSON reply into the owning CarBandRActivity, caches it in car prefs
 * and signals the activity's handler with message 0. A malformed reply or a failed request shows
 * the network-error toast and calls loadBrandsIfNeeded instead.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarBrandListCallback implements TextSelectCallback {
    final CarBandRActivity activity;

    CarBrandListCallback(CarBandRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String value) {
        try {
            JSONObject root = new JSONObject(value);
            JSONArray dictionArray = root.getJSONArray("dictionaries");
            Gson gson = new Gson();
            // The TypeToken subclass keeps the List<CarBrand> element type through erasure, so
            // Gson builds CarBrand objects rather than maps.
            activity.brands = gson.fromJson(dictionArray.toString(), new CarBrandListTypeToken(this).getType());
            CommonUtils.saveToCarPrefs(activity.brands, "List<CarBrand>");
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            activity.showNetErrorToast();
            e.printStackTrace();
            activity.loadBrandsIfNeeded();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        activity.showNetErrorToast();
        activity.loadBrandsIfNeeded();
    }
}
