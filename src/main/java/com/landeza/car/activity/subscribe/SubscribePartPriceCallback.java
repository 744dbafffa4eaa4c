/*
 * Handles the first part-price reply for SelelctSubscribePartsActivity. It closes the loading
 * dialog, and when the JSON code is "s_ok" it decodes result into activity.partPrice and sends
 * message 0. Malformed JSON or a failed request sends 2, and a failed request also shows a
 * network-error toast.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.PartPrice;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribePartPriceCallback implements TextSelectCallback {
	final SelelctSubscribePartsActivity activity;

	SubscribePartPriceCallback(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			if (TextUtils.equals("s_ok", json.getString("code"))) {
				// A missing "result" key throws JSONException, which reaches the catch and sends
				// message 2.
				String result = json.getString("result");
				activity.partPrice = App.getGson().fromJson(result, PartPrice.class);
				// partPrice is overwritten before this check, so a null decode clears the earlier
				// value without sending a message.
				if (activity.partPrice != null) {
					activity.handler.sendEmptyMessage(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.handler.sendEmptyMessage(2);
		Toast.makeText(activity, R.string.text_network_error, Toast.LENGTH_SHORT).show();
	}

}
