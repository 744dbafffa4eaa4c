/*
 * Loads the model list for SelectCarModelActivity. The result.models array is deserialized with
 * Gson into activity.brands, then the UI handler is sent 0 to show the list, or 1 on error to show
 * the loading view.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ModelListCallback implements TextSelectCallback {
    final SelectCarModelActivity activity;

    ModelListCallback(SelectCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        // The loading dialog is closed before parsing, so it goes away on success and on a JSON
        // error alike.
        activity.closeLoadingDialog();
        Gson gson = new Gson();
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray objectArray = obj.getJSONObject("result")
                    .getJSONArray("models");
            // brands is replaced, not appended to, before message 0, so the handler binds exactly
            // the new list.
            activity.brands = gson.fromJson(objectArray.toString(),
                    new CarBrandListToken2(this).getType());
            activity.uiHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            activity.uiHandler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
        activity.uiHandler.sendEmptyMessage(1);
        activity.closeLoadingDialog();
    }
}
