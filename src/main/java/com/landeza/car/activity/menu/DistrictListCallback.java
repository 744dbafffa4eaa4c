/*
 * Parses the district list reply, stores its rows in ViolateActivity.mListDistrict as KeyValue
 * items and signals the activity's handler with message 4.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DistrictListCallback implements TextSelectCallback {
	final ViolateActivity activity;

	DistrictListCallback(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		try {

			JSONObject json = new JSONObject(text);
			JSONArray array = json.getJSONArray("rows");
			Gson gson = new Gson();
			// The type token carries List<KeyValue> to Gson, which a plain List.class could not.
			activity.mListDistrict = gson.fromJson(array.toString(), new KeyValueListTypeToken(this).getType());
			activity.handler.sendEmptyMessage(4);
		} catch (JSONException e) {
			// On a JSONException, such as a missing rows array, nothing is stored and no message
			// is sent; the error callback does nothing either.
			e.printStackTrace();
		}
	
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {}
}
