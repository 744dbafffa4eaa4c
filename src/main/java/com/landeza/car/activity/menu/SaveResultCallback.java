/*
 * Handles the reply to saving a violation record: when result is "success" it toasts, replaces any
 * open AccountInfoActivity with a new one and finishes.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveResultCallback implements TextSelectCallback {
	final ViolateActivity activity;

	SaveResultCallback(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			String result = json.getString("result");
			// Any other result, and the error callback, leave the screen unchanged with no
			// message.
			if ("success".equals(result)) {
				Toast.makeText(activity.mContext, "保存成功", Toast.LENGTH_SHORT)
						.show();
				Intent data = new Intent();
				data.putExtra("item", 6);
				if (AccountInfoActivity.currentActivity != null)
					AccountInfoActivity.currentActivity.finish();
				data.setClass(activity, AccountInfoActivity.class);
				activity.startActivity(data);
				activity.finish();
			}
		} catch (JSONException e) {
			// Unparsable text or a missing result key ends here and is only printed.
			e.printStackTrace();
		}
	
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {}
}
