/*
 * Handles the reply to a plate number change in WebViewActivity, treating either a literal "{}"
 * body or exists true as success.
 */
package com.landeza.car.activity.menu;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlateUpdateCallback implements TextSelectCallback {
	final WebViewActivity activity;

	PlateUpdateCallback(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		// The raw text is compared before parsing; only this branch also sends message 1 to
		// refreshHandler after requesting the member cars.
		if ("{}".equals(text)) {
			activity.requestMemberCars();
			activity.doNothing();
			Toast.makeText(activity.mContext, "车牌修改成功", Toast.LENGTH_SHORT)
			.show();
			activity.refreshHandler.sendEmptyMessage(1);
			return;
		}
		try {
			JSONObject json = new JSONObject(text);
			boolean exists = json.getBoolean("exists");
			// exists false gives the failure toast; a missing exists key throws JSONException,
			// which is only printed.
			if (exists) {
				activity.requestMemberCars();
				activity.doNothing();
				Toast.makeText(activity.mContext, "车牌修改成功", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(activity.mContext, "车牌修改失败", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {}
}
