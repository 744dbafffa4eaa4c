/*
 * Handles the reply to adding a claim record in ClaimActivity. When result is "success" it shows a
 * toast, closes any open AccountInfoActivity, reopens it with item 8 and then finishes itself.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加记录回调
 */
class AddRecordCallback implements TextSelectCallback {
	final ClaimActivity activity;

	AddRecordCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);

			String success = jsonObject.getString("result");
			if ("success".equals(success)) {
				Toast.makeText(activity.mContext, "添加记录成功", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.putExtra("item", 8);
				// Finishing the old AccountInfoActivity before starting a new one leaves only the
				// freshly started instance.
				if (AccountInfoActivity.currentActivity != null) {
					AccountInfoActivity.currentActivity.finish();
				}
				intent.setClass(activity, AccountInfoActivity.class);
				activity.startActivity(intent);
				activity.finish();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failure replies are ignored here.
	 */
	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
