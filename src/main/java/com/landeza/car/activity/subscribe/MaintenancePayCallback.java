package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenancePayOnline;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to creating the pay order: the returned order is kept in reservation and message 7 opens
 * the pay sheet. submitting is cleared either way so the user can submit again.
 */
class MaintenancePayCallback implements TextSelectCallback {
	final SubscribeOrderActivity activity;

	MaintenancePayCallback(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		activity.submitting = false;
		activity.hideLoading();
		try {
			JSONObject resultJson = new JSONObject(response);
			if (TextUtils.equals("s_ok", resultJson.getString("code"))) {
				activity.reservation = App.getGson().fromJson(resultJson.getString("result"), MaintenancePayOnline.class);
				activity.handler.sendEmptyMessage(7);
			} else if (resultJson.has("msg")) {
				activity.showToast(resultJson.getString("msg"));
			} else {
				activity.showToast("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("");
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String response) {
		activity.hideLoading();
		activity.submitting = false;
		Toast.makeText(activity, R.string.network_link_failed, Toast.LENGTH_SHORT).show();
	}
}
