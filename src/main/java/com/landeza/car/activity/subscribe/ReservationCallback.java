package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to booking the reservation to be paid at the store: success posts message 8, which opens
 * the order list; otherwise the server's message is shown.
 */
class ReservationCallback implements TextSelectCallback {
	final SubscribeOrderActivity activity;

	ReservationCallback(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		activity.hideLoading();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (TextUtils.equals("s_ok", jsonObject.getString("code"))) {
				activity.handler.sendEmptyMessage(8);
			} else if (jsonObject.has("msg")) {
				activity.showToast(jsonObject.getString("msg"));
			} else {
				activity.showToast("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("");
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		activity.hideLoading();
		Toast.makeText(activity, R.string.network_link_failed, Toast.LENGTH_SHORT).show();
	}
}
