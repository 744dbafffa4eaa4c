package com.landeza.car.activity.car;

import android.view.View;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MainPageData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The car page of the default car: its carIds become the cards, each loaded on its own; without a
 * car the tab shows its no-car state.
 */
class LoadMainPageCallback implements TextSelectCallback {
	final NewCarTestFragment fragment;

	LoadMainPageCallback(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject response = new JSONObject(text);
			if (!"s_ok".equals(response.optString("code"))) {
				fragment.showNetErrorToast(response.optString("msg"));
				return;
			}
			MainPageData data = new Gson().fromJson(response.getJSONObject("result").toString(), MainPageData.class);
			NewCarTestFragment.mainPageData = data;
			NewCarTestFragment.itemIds.clear();
			NewCarTestFragment.pageDataByCarId.clear();
			fragment.adapter.notifyDataSetChanged();
			if (data.carIds == null || data.carIds.isEmpty()) {
				fragment.showEmptyState();
				return;
			}
			fragment.addCarLayout.setVisibility(View.GONE);
			fragment.carPager.setVisibility(View.VISIBLE);
			NewCarTestFragment.itemIds.addAll(data.carIds);
			for (String carId : data.carIds) {
				fragment.loadCarDetail(carId);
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
