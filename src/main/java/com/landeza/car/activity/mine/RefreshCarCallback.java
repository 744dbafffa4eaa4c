/*
 * Handles a car update reply on the my-cars screen: an isSuccess of 1 posts message 0 to redraw
 * from the current list and then calls refreshCars.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class RefreshCarCallback implements TextSelectCallback {

	final MyCarActivity activity;

	RefreshCarCallback(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			JSONObject result = json.getJSONObject("result");
			// Any other value does nothing, while parse errors and missing keys show the network
			// error toast.
			if (1 == result.getInt("isSuccess")) {
				activity.handler.sendEmptyMessage(0);
				activity.refreshCars();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showNetErrorToast();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.showNetErrorToast(text);
	}

}
