/*
 * Decodes an address list from a server reply and stores it on the activity. When the list has
 * entries, it also saves them in car preferences under "address" and posts message 0 to the
 * activity's message handler.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Address;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSyncCallback implements TextSelectCallback {

	final StoreActivity activity;

	AddressSyncCallback(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		try {
			JSONObject object = new JSONObject(value);
			if ("s_ok".equals(object.getString("code"))) {
				Gson gson = new Gson();
				List<Address> address = gson.fromJson(object.getString("result"), new AddressSyncTypeToken(this).getType());
				activity.addressList = address;
				// A null or empty decoded list still replaces addressList, but it is not saved and
				// no message is posted, so the handler only hears about a list with entries.
				if (activity.addressList != null && activity.addressList.size() > 0) {
					CommonUtils.saveToCarPrefs(activity.addressList, "address");
					activity.messageHandler.sendEmptyMessage(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}
	
	@Override
	public void onIndexedTextSelected(int type, String  value) {
	}
}
