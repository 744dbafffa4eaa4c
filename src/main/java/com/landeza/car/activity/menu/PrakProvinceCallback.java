/*
 * Reads the rows array of the province reply into the activity's province list and posts message 2
 * so the handler can show it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PrakProvinceCallback implements TextSelectCallback {
	final PrakActivity activity;

	PrakProvinceCallback(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		JSONArray rows;
		try {
			rows = new JSONObject(textString).getJSONArray("rows");
			Gson gson = new Gson();
			activity.mListProvince = gson.fromJson(rows.toString(),new ProvinceTypeToken(this).getType());
			activity.handler.sendEmptyMessage(2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
