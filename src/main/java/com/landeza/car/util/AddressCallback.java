/*
 * Passes each address response to an optional wrapped callback, then, when the code is "s_ok",
 * parses the "result" array with Gson into Address objects and caches them under the "address"
 * key, which NetUtils.loadCachedAddresses reads back.
 */
package com.landeza.car.util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Address;

/**
 * 地址回调
 *
 */
final class AddressCallback implements TextSelectCallback {
	final TextSelectCallback delegate;

	AddressCallback(TextSelectCallback delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onTextSelected(String result) {
		// Forwarding comes first, so the delegate still runs when the body is not valid JSON.
		if (delegate != null) {
			delegate.onTextSelected(result);
		}
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");

			if ("s_ok".equals(code)) {
				Gson gson = new Gson();
				List<Address> addressTemp = gson.fromJson(json.getString("result"), new AddressListTypeToken2(this).getType());
				// An empty or missing list leaves any earlier cache in place.
				if (addressTemp != null && addressTemp.size() > 0) {
					CommonUtils.saveToCarPrefs(addressTemp, "address");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		if (delegate != null) {
			delegate.onIndexedTextSelected(index, result);
		}
	}
}
