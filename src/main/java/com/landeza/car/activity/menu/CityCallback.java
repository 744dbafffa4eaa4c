/*
 * Parses the city list reply for ClaimActivity. Gson turns the "rows" array into a KeyValue list
 * stored in mListCities, and handler message 3 then fills the city picker.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市信息回调
 */
class CityCallback implements TextSelectCallback {
	final ClaimActivity activity;

	CityCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing or non-array "rows" throws, so mListCities keeps its old value and no
			// message is sent.
			JSONArray array = jsonObject.getJSONArray("rows");

			Gson gson = new Gson();
			activity.mListCities = gson.fromJson(array.toString(),
					new CityListToken(this).getType());

			activity.handler.sendEmptyMessage(3);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
