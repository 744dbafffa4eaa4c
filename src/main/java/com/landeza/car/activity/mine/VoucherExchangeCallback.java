/*
 * Handles the reply to a voucher exchange in VoucherActivity. It closes the loading dialog and
 * re-enables exchanging, then shows the server's message. On success it also sends message 1 so
 * the handler reloads the list.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VoucherExchangeCallback implements TextSelectCallback {

	final VoucherActivity activity;
	
	VoucherExchangeCallback(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		
		activity.closeLoadingDialog();
		// canExchange is reset before parsing, so a bad reply still lets the user try again.
		activity.canExchange = true;

		try {
			JSONObject json = new JSONObject(result);
			
			boolean success = json.getBoolean("succss");
			
			if (success) {
				Toast.makeText(activity.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				activity.handler.sendEmptyMessage(1);
			} else {
				// Failure text comes from msg when present, otherwise from errorMessage.
				if (json.has("msg")) {
					Toast.makeText(activity.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.mContext, json.getString("errorMessage"), Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.canExchange = true;
		Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
	}

}
