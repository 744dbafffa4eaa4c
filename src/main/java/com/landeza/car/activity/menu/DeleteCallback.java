/*
 * Handles the server reply to deleting a claim from ClaimActivity, and the loading dialog always
 * closes first. When isRemove is true it shows a success toast, replaces any open
 * AccountInfoActivity with a fresh one on item 8 and finishes ClaimActivity. When isRemove is
 * false, or onIndexedTextSelected reports a request error, a retry toast is shown.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

/**
 * 删除理赔请求回调
 */
class DeleteCallback implements TextSelectCallback {
	final ClaimActivity activity;

	DeleteCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String data) {
		activity.closeLoadingDialog();
		try {
			JSONObject json = new JSONObject(data);

			// getBoolean throws when isRemove is absent, so such a reply shows no toast at all.
			boolean isRemove = json.getBoolean("isRemove");

			if (isRemove) {
				Toast.makeText(activity.mContext, "删除成功", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent();
				intent.putExtra("item", 8);
				if (AccountInfoActivity.currentActivity != null) {
					AccountInfoActivity.currentActivity.finish();
				}
				intent.setClass(activity, AccountInfoActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity.mContext, "删除失败，请稍后再试",
						Toast.LENGTH_SHORT).show();
			}

		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String data) {
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
	}

}
