/*
 * Reads the rows array of the city reply into the activity's city list and posts message 3 so the
 * handler can show it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrakCityCallback implements TextSelectCallback {
	final PrakActivity activity;

	PrakCityCallback(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		JSONArray rows;
		try {
			rows = new JSONObject(textString).getJSONArray("rows");
			Gson gson = new Gson();
			activity.mListCities = gson.fromJson(rows.toString(),new CityTypeToken(this).getType());
			activity.handler.sendEmptyMessage(3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
