/*
 * Parses the car-models reply. Gson turns the "models" array into activity.brands, then an empty
 * message 0 tells the activity's handler that the list is ready.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarModelsCallback implements TextSelectCallback {
    final CarModelActivity activity;

    CarModelsCallback(CarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray brandArray = json.getJSONArray("models");
            // CarBrandTypeToken supplies the generic list type that Gson needs, because a plain
            // class literal cannot carry the element type.
            activity.brands = gson.fromJson(brandArray.toString(), new CarBrandTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            // If the reply is not JSON or has no "models" array, brands stays as it was and no
            // message is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
    }
}
