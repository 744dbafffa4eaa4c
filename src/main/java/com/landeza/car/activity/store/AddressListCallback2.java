/*
 * Handles the address-list response for StorePageFragment. It parses the JSON text and, when code
 * is s_ok, decodes the result field into the fragment's addresses field. A non-empty list is saved
 * to the car prefs under the key address, and then message 0 goes to the fragment's handler.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback2 implements TextSelectCallback {
    final StorePageFragment fragment;

    AddressListCallback2(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This path leaves addresses unchanged and sends no handler message.
     */
    @Override
    public void onIndexedTextSelected(int index, String message) {
    }

    @Override
    public void onTextSelected(String model) {
        try {
            JSONObject object = new JSONObject(model);
            if ("s_ok".equals(object.getString("code"))) {
                Gson gson = new Gson();
                // The type token gives Gson the generic List<Address> type. A null or empty result
                // skips both the save and the message.
                fragment.addresses = (List) gson.fromJson(object.getString("result"), new AddressListTypeToken2(this).getType());
                if (fragment.addresses != null && fragment.addresses.size() > 0) {
                    CommonUtils.saveToCarPrefs(fragment.addresses, "address");
                    fragment.handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
