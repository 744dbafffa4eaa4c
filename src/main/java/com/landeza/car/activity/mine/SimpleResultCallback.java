/*
 * Shared reply handler for MyCarDetailActivity updates that only need a success flag. When
 * "result.isSuccess" is 1, it posts code 0 to the activity's handler and broadcasts a refresh to
 * other screens.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class SimpleResultCallback implements TextSelectCallback {
	final MyCarDetailActivity activity;

	SimpleResultCallback(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject result = new JSONObject(response)
					.getJSONObject("result");
			// Any other value, a missing key or bad JSON does nothing visible; exceptions are only
			// logged.
			if (result.getInt("isSuccess") == 1) {
				this.activity.handler.sendEmptyMessage(0);
				CommonUtils.sendRefreshBroadcasts(this.activity.mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		// The application context is used, so the toast does not depend on the activity.
		Toast.makeText(this.activity.getApplicationContext(),
				"网络错误,错误信息:" + message, Toast.LENGTH_SHORT).show();
	}
}
