/*
 * Obtains the sequence number for a payment: on code s_ok it stores result in mSequenceNo, which
 * PayClickListener sends with the payment, and sends message 2 to payHandler.
 */
package com.landeza.car.activity.menu;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SequenceNoCallback implements TextSelectCallback {
	final WebViewActivity activity;
	SequenceNoCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			// Any other code is ignored silently; only parse errors and the error callback show
			// the network error toast.
			if (TextUtils.equals("s_ok", json.getString("code"))) {
				activity.mSequenceNo = json.getString("result");
				activity.payHandler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String messageInt) {
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
