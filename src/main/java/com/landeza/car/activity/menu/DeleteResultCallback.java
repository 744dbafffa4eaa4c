/*
 * Handles the reply to a delete request from ViolateActivity: on a confirmed removal it reopens
 * AccountInfoActivity and closes itself, otherwise it shows a failure toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResultCallback implements TextSelectCallback {
	final ViolateActivity activity;
	DeleteResultCallback(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		// Closed before parsing so the loading dialog goes away even when the reply cannot be
		// read.
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(text);
			if (json.getBoolean("isRemove")) {
				Toast.makeText(activity.mContext, "删除成功", Toast.LENGTH_SHORT)
						.show();
				Intent data = new Intent();
				data.putExtra("item", 6);
				// The instance held in the static field is finished before the new one starts with
				// item extra 6, so it is not left behind the new one.
				if (AccountInfoActivity.currentActivity != null)
					AccountInfoActivity.currentActivity.finish();
				data.setClass(activity, AccountInfoActivity.class);
				activity.startActivity(data);
				activity.finish();
			} else {
				Toast.makeText(activity.mContext, "删除失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Reached on unparsable text or a missing or non-boolean isRemove; no toast is shown
			// then.
			e.printStackTrace();
		}
	
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// The error path closes the dialog and shows the same failure toast as a false isRemove.
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT)
				.show();
	}
}
