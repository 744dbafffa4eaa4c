/*
 * Handles the reservation submit reply. On every path it re-enables submitting and hides loading.
 * On "s_ok" it posts message 7 and passes result to searchMaster; otherwise it shows the server's
 * msg as a toast.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReserveSubmitCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;

	ReserveSubmitCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		// canSubmit is reset before parsing, so an error code or a JSON failure still lets the
		// user submit again.
		activity.canSubmit = true;
		activity.hideLoading();
		try {
			JSONObject object = new JSONObject(value);
			if (TextUtils.equals("s_ok", object.getString("code"))) {
				activity.handler.sendEmptyMessage(7);
				if (object.has("result"))
					activity.searchMaster(object.getString("result"));
			} else if (object.has("msg"))
				activity.showToast(object.getString("msg"));
			else
				activity.showToast("");
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("");
		}
	}

	@Override
	public void onIndexedTextSelected(int type, String value) {
		activity.canSubmit = true;
		activity.hideLoading();
		activity.showToast(value);
	}

}
