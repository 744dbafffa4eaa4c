/*
 * Handles the reply to saving a park record: when the result is success, it shows a toast and
 * reopens the account list.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PrakSaveCallback implements TextSelectCallback {
	final PrakActivity activity;

	PrakSaveCallback(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(textString);
			String result = jsonObject.getString("result");
			// Any other result, and the error path, show nothing to the user.
			if ("success".equals(result)) {
				Toast.makeText(activity.mContext, "保存成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("item", 5);
				// An open AccountInfoActivity is finished before a new one starts with item 5.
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

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
