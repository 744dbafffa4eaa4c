/*
 * Parses the personal center response into a PersonalCenter and hands it to the account fragment.
 * It stores the object on the fragment and then posts code 0, so the handler refreshes the user
 * info and maintenance counters from the new data.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.PersonalCenter;

import org.json.JSONObject;

class PersonalCenterCallback implements TextSelectCallback {
	final NewAccountFragment fragment;

	PersonalCenterCallback(NewAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject result = new JSONObject(response)
					.getJSONObject("result");
			Gson gson = new Gson();
			// The type token gives Gson the PersonalCenter type to build from the "result" object.
			this.fragment.personalCenter = ((PersonalCenter) gson.fromJson(
					result.toString(),
					new PersonalCenterTypeToken(this).getType()));
			// Posted after the field is set, because code 0 reads personalCenter straight away.
			this.fragment.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
	}
}
