/*
 * Parses the rows array of a city-list response into KeyValue objects and stores them both on the
 * activity and in Constant.keyValueListCache. It then posts message 0 to the activity's handler.
 * Error callbacks are ignored, and malformed JSON is only logged, so message 0 goes out only after
 * a successful parse.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback implements TextSelectCallback {
	
	final ViolationCityActivity activity;
	
	CityListCallback(ViolationCityActivity activity) {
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
			activity.provinces = gson.fromJson(jsonArray.toString(), new CityListTypeToken2(this).getType());
			Constant.keyValueListCache = activity.provinces;
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
