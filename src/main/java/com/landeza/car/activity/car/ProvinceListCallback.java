/*
 * Parses the rows array of a province-list response into KeyValue items, puts them into
 * activity.popupItems in place of the old entries, and posts message 1 to the activity's handler.
 * Error callbacks are ignored.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProvinceListCallback implements TextSelectCallback {
	
	final ViolationCityActivity activity;
	
	ProvinceListCallback(ViolationCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexedTextSelected(int errorCode, String errorMsg) {
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("rows");
			Gson gson = new Gson();
			List<KeyValue> rows = null;
			// The same list object is cleared and refilled, so anything holding popupItems sees
			// the new rows.
			activity.popupItems.clear();
			rows = gson.fromJson(jsonArray.toString(), new ProvinceListTypeToken(this).getType());
			activity.popupItems.addAll(rows);
			activity.handler.sendEmptyMessage(1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
