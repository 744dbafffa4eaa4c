/*
 * Parses wallet data for the subscribe order screen and stores it as wallet. It posts message 3 to
 * that screen's handler when the result parses to non-null. A code other than s_ok leaves wallet
 * unchanged, and a JSONException is only logged.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StoreLoadCallback implements TextSelectCallback {
    final SubscribeOrderActivity activity;

    StoreLoadCallback(SubscribeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject walletJson = new JSONObject(response);
            if (TextUtils.equals(walletJson.getString("code"), "s_ok")) {
                activity.wallet = App.getGson().fromJson(walletJson.getString("result"), MaintenaceWalletData.class);
                if (activity.wallet != null) {
                    activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are ignored, so wallet keeps its previous value.
     */
    @Override
    public void onIndexedTextSelected(int index, String response) {

    }
}
