/*
 * Parses the province list reply. Gson turns the "rows" array into KeyValue entries stored in
 * ClaimActivity.mListProvince, and handler message 2 then fills the province picker.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省信息回调
 */
class ProvinceCallback implements TextSelectCallback {
	final ClaimActivity activity;

	ProvinceCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray array = jsonObject.getJSONArray("rows");

			Gson gson = new Gson();
			activity.mListProvince = gson.fromJson(array.toString(),
					new ProvinceListToken(this).getType());

			// The message is sent only after the assignment, so code 2 always sees this reply's
			// list.
			activity.handler.sendEmptyMessage(2);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
