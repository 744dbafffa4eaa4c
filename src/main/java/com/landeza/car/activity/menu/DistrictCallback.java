/*
 * Parses the district list reply. Gson turns the "rows" array into KeyValue entries stored in
 * ClaimActivity.mListDistrict, and handler message 4 then fills the district picker.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区县信息回调
 */
class DistrictCallback implements TextSelectCallback {
	final ClaimActivity activity;

	DistrictCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray array = jsonObject.getJSONArray("rows");

			Gson gson = new Gson();
			activity.mListDistrict = gson.fromJson(array.toString(),
					new DistrictListToken(this).getType());

			// The message is sent only after the assignment, so code 4 always sees this reply's
			// list.
			activity.handler.sendEmptyMessage(4);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
