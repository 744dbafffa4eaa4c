/*
 * Checks a server reply for result.exist equal to 1 and, if found, posts message 4, which makes
 * the maintenance time text visible.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ExistCheckCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;
	
	ExistCheckCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTextSelected(String value) {
		try {
			JSONObject object = new JSONObject(value);
			if (TextUtils.equals("s_ok",
					object.getString("code"))) {
				// A missing result or exist key, any other exist value, a non-"s_ok" code and
				// malformed JSON all leave the screen unchanged.
				if (object.has("result")) {
					JSONObject result = object.getJSONObject("result");
					if (result.has("exist"))
						if (result.getInt("exist") == 1)
							activity.handler.sendEmptyMessage(4);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int type, String value) {

	}

}
