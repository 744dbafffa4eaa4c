package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to the check of a picked reservation time. A slot the server refuses is cleared with its
 * message, so it cannot be submitted.
 */
class CharacterColorCallback implements TextSelectCallback {
	final SubscribeOrderActivity activity;

	CharacterColorCallback(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject result = new JSONObject(response);
			if (!TextUtils.equals("s_ok", result.getString("code"))) {
				activity.tvReserveTime.setText("");
				if (result.has("msg") && !TextUtils.isEmpty(result.getString("msg"))) {
					Toast.makeText(activity, result.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String response) {
	}
}
