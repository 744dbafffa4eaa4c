/*
 * Handles the PingCe store-list reply: it closes the loading dialog, reads the JSON code, and on
 * "s_ok" decodes the result array into activity.stores. It sends 0 when stores are present and 1
 * when result is absent or empty; malformed JSON sends 2.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PingCeStoreListCallback implements TextSelectCallback {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreListCallback(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			// A missing "code" key throws and lands in the catch; any code other than "s_ok" sends
			// no message at all.
			if ("s_ok".equals(json.getString("code"))) {
				if (!json.has("result")) {
					activity.handler.sendEmptyMessage(1);
				} else {
					// Replaces the stores list rather than appending to it.
					activity.stores = App.getGson().fromJson(json.getString("result"),
							new PingCeStoreListTypeToken(this).getType());
					if (activity.stores != null && activity.stores.size() > 0) {
						activity.handler.sendEmptyMessage(0);
					} else {
						activity.handler.sendEmptyMessage(1);
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is logged and shows the error layout with its retry button.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.handler.sendEmptyMessage(2);
		activity.closeLoadingDialog();
	}

}
