/*
 * Parses the liability options reply. "rows" becomes ClaimActivity.keyValues, each name is
 * appended to activity.names in the same order, and handler message 0 loads them into the
 * liability picker.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.KeyValue;

import org.json.JSONException;
import org.json.JSONObject;

class RegionListCallback implements TextSelectCallback {

	final ClaimActivity activity;

	RegionListCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);

			Gson gson = new Gson();
			activity.keyValues = gson.fromJson(jsonObject.getString("rows"),
					new RegionListToken(this).getType());

			for (KeyValue k : activity.keyValues) {
				// names is appended to rather than cleared, so each reply adds to the names
				// already there.
				activity.names.add(k.name);
			}

			activity.handler.sendEmptyMessage(0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
