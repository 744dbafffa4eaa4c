/*
 * Parses the reply to a latest-subscription request and signals the account fragment through its
 * handler. It sends message 5 when a subscription with a non-empty shop name was parsed and
 * stored, and message 6 in every other case, including error codes, malformed JSON and the indexed
 * callback.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.LastSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

class LastSubscribeCallback implements TextSelectCallback {

    final NewAccountFragment fragment;

    LastSubscribeCallback(NewAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.getString("code");
            // Only the code "s_ok" counts as success; getString throws when a key is missing,
            // which reaches the catch and sends 6.
            if (TextUtils.equals(code, "s_ok")) {
                String result = object.getString("result");
                fragment.subscribeInfo = App.getGson().fromJson(result, LastSubscribe.class);
                if (fragment.subscribeInfo != null && !TextUtils.isEmpty(fragment.subscribeInfo.shopName)) {
                    fragment.handler.sendEmptyMessage(5);
                } else {
                    fragment.handler.sendEmptyMessage(6);
                }
            } else {
                fragment.handler.sendEmptyMessage(6);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            fragment.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        fragment.handler.sendEmptyMessage(6);
    }
}
