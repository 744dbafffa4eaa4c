/*
 * Parses the server's dialog order into the manager's positions and keys, then starts the dialog
 * flow when at least one key arrived. The order is a result object mapping each dialog key to an
 * integer position.
 */
package com.landeza.car.activity.question2;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class MainDialogOrderCallback implements TextSelectCallback {

	@Override
	public void onTextSelected(String message) {
		try {
			JSONObject object = new JSONObject(message);
			if (TextUtils.equals("s_ok", object.getString("code"))) {
				if (object.has("result")) {
					JSONObject resultObject = object.getJSONObject("result");
					Iterator<String> iterator = resultObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						int pos = resultObject.getInt(key);
						// positions is a TreeMap, so its values come back sorted by position:
						// {coupon:2, update:1} yields keys [update, coupon], and a repeated
						// position keeps only the last key read.
						owner.positions.put(pos, key);
						Logger.logInfo("MainDialogManager", "MainDialogManager______" + key + "______position__"+pos);
					}
					
					for (String key : owner.positions.values()) {
						Logger.logInfo("MainDialogManager", "MainDialogManager______" + key );
						owner.keys.add(key);
					}
				}
			}
			// With no keys, no message is posted and no dialog is prepared.
			if (owner.keys.size() > 0) {
				owner.handler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		// does nothing
	}
	
	final MainDialogManager owner;
	MainDialogOrderCallback(MainDialogManager owner) {
		this.owner = owner;
	}


}
