/*
 * Handles the reply to reloading one car's page. The loading dialog closes first whatever the
 * outcome; a code other than "s_ok" shows the reply's msg as the error.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MainPageData;

import org.json.JSONException;
import org.json.JSONObject;

/** The current car's page again (after a change): it replaces the page data and the car's card. */
class RefreshCarCallback implements TextSelectCallback {
	final NewCarTestFragment fragment;

	RefreshCarCallback(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		fragment.closeLoadingDialog();
		try {
			JSONObject response = new JSONObject(text);
			if (!"s_ok".equals(response.optString("code"))) {
				fragment.showNetErrorToast(response.optString("msg"));
				return;
			}
			MainPageData data = new Gson().fromJson(response.getJSONObject("result").toString(), MainPageData.class);
			NewCarTestFragment.mainPageData = data;
			// mainPageData is replaced even when data.car is null; the card list and cache are
			// then left as they were.
			if (data.car != null) {
				// The id is added only once, so repeated refreshes of the same car keep one card
				// while its cached page in pageDataByCarId is overwritten.
				if (!NewCarTestFragment.itemIds.contains(data.car.id)) {
					NewCarTestFragment.itemIds.add(data.car.id);
				}
				NewCarTestFragment.pageDataByCarId.put(data.car.id, data);
				fragment.adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		fragment.closeLoadingDialog();
		fragment.showNetErrorToast(text);
	}
}
