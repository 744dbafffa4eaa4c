/*
 * Parses an address-list server reply and stores the decoded list on the owning store activity.
 * The sibling type token supplies the generic list type that Gson needs to rebuild each element as
 * an Address.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Address;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback implements TextSelectCallback {

	final StoreActivity activity;
	
	AddressListCallback(StoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String value) {
		try {
			JSONObject object = new JSONObject(value);
			// Only a "s_ok" code replaces the list. Any other code, or JSON that fails to parse,
			// leaves activity.addressList as it was.
			if ("s_ok".equals(object.getString("code"))) {
				Gson gson = new Gson();
				List<Address> address = gson.fromJson(object.getString("result"), new AddressListTypeToken(this).getType());
				activity.addressList = address;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}
	
	@Override
	public void onIndexedTextSelected(int type, String  value) {
	}
}
