package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MainPageData;

import org.json.JSONException;
import org.json.JSONObject;

/** One car's page: it becomes that car's card. */
class LoadCarCallback implements TextSelectCallback {
	final NewCarTestFragment fragment;

	LoadCarCallback(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject response = new JSONObject(text);
			if (!"s_ok".equals(response.optString("code"))) {
				return;
			}
			MainPageData data = new Gson().fromJson(response.getJSONObject("result").toString(), MainPageData.class);
			if (data.car != null) {
				NewCarTestFragment.pageDataByCarId.put(data.car.id, data);
				fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		fragment.showNetErrorToast(text);
	}
}
