/*
 * Handles the sign-up reply. When status is true it shows a success toast and sends message 2, so
 * reloadHandler reloads the page.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GroupWebViewFSignUpCallback implements TextSelectCallback {
	final WebViewGroupFActivity activity;

	GroupWebViewFSignUpCallback(WebViewGroupFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String message) {
		try {
			JSONObject json = new JSONObject(message);
			// A false status does nothing. A missing or non-boolean status throws JSONException,
			// which is only printed.
			if (json.getBoolean("status")) {
				Toast.makeText(activity.mContext, "报名成功", Toast.LENGTH_SHORT)
						.show();
				activity.reloadHandler.sendEmptyMessage(2);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
	}

}
