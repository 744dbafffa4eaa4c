/*
 * Handles the brand-list response for CarBrandPopupWindow. On text it hides the loading popup,
 * parses result.models into the popup's brands with Gson and posts message 0 to the popup's
 * handler. A JSON error shows the default toast. onIndexedTextSelected reports index 0 to
 * errorListener when one is set, then toasts and hides loading.
 */
package com.landeza.car.activity.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class BrandListRequestCallback implements TextSelectCallback {
	final CarBrandPopupWindow popup;
	
	BrandListRequestCallback(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}
	
	@Override
	public void onTextSelected(String text) {
		popup.hideLoading();
		
		Gson gson = new Gson();
		try {
			final JSONObject object = new JSONObject(text);
			final JSONObject result = object.getJSONObject("result");
			
			final JSONArray models = result.getJSONArray("models");
			popup.brands = gson.fromJson(models.toString(), 
					new BrandListTypeToken(this).getType());
			popup.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			popup.showToast("");
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		if (popup.errorListener != null)
			popup.errorListener.onIndexSelected(0);
		popup.showToast("");
		popup.hideLoading();
	}
}
