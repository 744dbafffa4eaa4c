/*
 * Handles the reply to an oil record delete: it closes the loading dialog first, then reports
 * success or failure with a toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OilDeleteCallback implements TextSelectCallback {
	final OilActivity activity;

	OilDeleteCallback(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		activity.closeLoadingDialog();
		try {
			JSONObject jsonObject = new JSONObject(textString);
			// A reply without isRemove, or one that is not JSON, throws here and is only logged,
			// with no toast.
			boolean isRemove = jsonObject.getBoolean("isRemove");
			if (isRemove) {
				Toast.makeText(activity.mContext, "删除成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("item", 1);
				// Any open AccountInfoActivity is finished before a new one is started with item
				// 1, and this screen then closes.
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {
		activity.closeLoadingDialog();
		Toast.makeText(activity.mContext, "删除失败，请稍后再试",
				Toast.LENGTH_SHORT).show();
	}
}
