/*
 * Handles the car-series reply for the popup. On success, the JSON object's dictionaries array is
 * mapped by Gson to a List<CarSeries>. That list replaces the popup's carSeries, and message 0
 * then updates the adapter. Both callback methods hide the loading popup.
 */
package com.landeza.car.activity.mine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class CarSeriesRequestCallback implements TextSelectCallback {
    final CarSeriesPopupWindow owner;

    CarSeriesRequestCallback(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onTextSelected(String result) {
        owner.hideLoading();
        Gson gson = new Gson();
        try {
            JSONObject resObj = new JSONObject(result);
            JSONArray array = resObj.getJSONArray("dictionaries");
            owner.carSeries = gson.fromJson(array.toString(),
                    new CarSeriesListTypeToken(this).getType());
            owner.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            // A reply without a dictionaries array ends here, and the empty text makes showToast
            // use the timeout message.
            owner.showToast("");
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int def, String msg) {
        owner.showToast("");
        if (owner.failCallback != null){
            // Index 0 is reported only when the popup was built with an IndexCallback.
            owner.failCallback.onIndexSelected(0);
        }
        owner.hideLoading();
    }
}
