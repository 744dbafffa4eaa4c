/*
 * Wraps another text callback: each text result is first passed to the wrapped callback, if one is
 * set. It is then parsed as JSON, and when "code" is "s_ok" the "result" list of addresses is
 * saved to the car preferences under "address". Indexed results are only forwarded.
 */
package com.landeza.car.util;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Address;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressListCallback implements TextSelectCallback {

	final TextSelectCallback delegate;
	
	AddressListCallback(TextSelectCallback delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void onTextSelected(String cotent) {
		if (delegate != null) {
			delegate.onTextSelected(cotent);
		}
		try {
			JSONObject json = new JSONObject(cotent);
			if ("s_ok".equals(json.getString("code"))) {
				List<Address> addresses = new Gson().fromJson(json.getString("result"), new AddressListTypeToken().getType());
				// A null or empty list leaves the saved addresses as they were; JSON that does not
				// parse is only logged.
				if (addresses != null && addresses.size() > 0) {
					CommonUtils.saveToCarPrefs(addresses, "address");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {
		if (delegate != null) {
			delegate.onIndexedTextSelected(cotentIndex, cotent);
		}
	}


}
