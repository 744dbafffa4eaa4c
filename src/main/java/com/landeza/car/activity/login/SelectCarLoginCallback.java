/*
 * Handles the login reply for SelectCarActivity. It closes the loading dialog, and when success is
 * true it passes data_login to markCarSelected and opens MainActivity. A false success, a
 * malformed reply or a request error each show the generic HTTP error toast.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调
 * 
 */
class SelectCarLoginCallback implements TextSelectCallback {
	/** 当前页面 */
	private final SelectCarActivity activity;

	SelectCarLoginCallback(SelectCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			// getBoolean and getString throw when their key is missing, which sends such replies
			// to the catch.
			if (json.getBoolean("success")) {
				activity.markCarSelected(json.getString("data_login"));
				Intent intent = new Intent(activity.mContext, MainActivity.class);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.mContext, R.string.http_error,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity.mContext, R.string.http_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, R.string.http_error,
				Toast.LENGTH_SHORT).show();
	}
}
