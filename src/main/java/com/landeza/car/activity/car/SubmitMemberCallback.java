/*
 * Handles the reply to saving member info such as the purchase date: the loading dialog closes
 * first, and isSuccess "1" reloads the page of the car held in mainPageData.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The purchase date saved: reloads the car's page. */
class SubmitMemberCallback implements TextSelectCallback {
	final NewCarTestFragment fragment;

	SubmitMemberCallback(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String text) {
		fragment.closeLoadingDialog();
		try {
			JSONObject result = new JSONObject(text).getJSONObject("result");
			if ("1".equals(result.getString("isSuccess"))) {
				fragment.refreshCarInfo(NewCarTestFragment.mainPageData.car.id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// On a network failure the loading dialog also closes, and the failure text is shown.
		fragment.closeLoadingDialog();
		fragment.showNetErrorToast(text);
	}
}
