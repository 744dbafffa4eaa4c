/*
 * Parses the car-model reply. It reads result.models into a CarBrand list on the activity and
 * sends message 0 to show it. A parse failure or request error sends message 1 instead, which
 * shows the empty view.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegistSelectCarModelCallback implements TextSelectCallback {
	private final RegistSelectCarModelActivity activity;

	RegistSelectCarModelCallback(RegistSelectCarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		Gson gson = new Gson();
		try {
			JSONObject json = new JSONObject(text);
			JSONObject result = json.getJSONObject("result");
			JSONArray dictionaries = result.getJSONArray("models");
			// RegistSelectCarModelListToken supplies the List<CarBrand> type that Gson needs to
			// build a generic list.
			activity.models = gson.fromJson(dictionaries.toString(),
					new RegistSelectCarModelListToken(this).getType());
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		activity.handler.sendEmptyMessage(1);
		activity.closeLoadingDialog();
	}
}
