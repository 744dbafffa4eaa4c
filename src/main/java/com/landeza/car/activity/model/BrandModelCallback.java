/*
 * Receives the models query response for BrandPopWin. On success it parses result.models into the
 * popup's brand list and posts message 0 so BrandPopHandler refreshes the list. On failure it
 * hides the loading popup and shows the network error toast.
 */
package com.landeza.car.activity.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class BrandModelCallback implements TextSelectCallback {
    final BrandPopWin popup;

    BrandModelCallback(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onTextSelected(String result) {
        popup.hideLoading();
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject content = json.getJSONObject("result");
            JSONArray models = content.getJSONArray("models");
            popup.brands = gson.fromJson(models.toString(),
                    new BrandModelListToken(this)
                            .getType());
            // Sent only after popup.brands is assigned, because the handler reads that field when
            // it runs.
            popup.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            // An empty text makes showToast fall back to the network_error string, so malformed
            // JSON shows the same message as a failed request.
            popup.showToast("");
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        if(popup.loadingCallback != null) {
            popup.loadingCallback.onIndexSelected(0);
        }
        popup.showToast("");
        popup.hideLoading();
    }
}
