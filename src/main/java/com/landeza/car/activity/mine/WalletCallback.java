/*
 * Loads the wallet summary for the account fragment. When the code is "s_ok", the "result" value
 * is parsed into UserWalletData and stored on the fragment. Code 3 is then posted so the handler
 * draws the balance and styled lines.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.UserWalletData;

import org.json.JSONException;
import org.json.JSONObject;

class WalletCallback implements TextSelectCallback {
	final NewAccountFragment fragment;

	WalletCallback(NewAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (TextUtils.equals(jsonObject.getString("code"), "s_ok")) {
				this.fragment.walletData = App
						.getGson().fromJson(jsonObject.getString("result"),
								UserWalletData.class);
				// Code 3 is sent only for a non-null result, since the handler reads walletData
				// without checking it.
				if (this.fragment.walletData != null)
					this.fragment.handler.sendEmptyMessage(3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {

	}
}
