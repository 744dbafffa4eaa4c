/*
 * Reads the reply that supplies WalletActivity's rechargeNote. When code is "s_ok", the result
 * string is stored and message 2 goes to the activity's handler. PayClickListener2 later passes
 * rechargeNote into its payment call.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WalletBalanceCallback implements TextSelectCallback {

	final WalletActivity activity;
	
	WalletBalanceCallback(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			// Any other code leaves rechargeNote unchanged and sends nothing.
			if (TextUtils.equals("s_ok", code)) {
				activity.rechargeNote = json.getString("result");
				activity.handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
	}

}
