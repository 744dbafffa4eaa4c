/*
 * Parses wallet data for the main order screen into walletInfo and posts message 3, which decides
 * whether to show the wallet section and fills its styled text. Only an s_ok code with a non-null
 * result changes anything. A JSONException is only logged.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.entitys.MaintenaceWalletData;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WalletDataCallback implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    WalletDataCallback(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject walletJson = new JSONObject(response);
            if (TextUtils.equals(walletJson.getString("code"), "s_ok")) {
                activity.walletInfo = App.getGson().fromJson(walletJson.getString("result"), MaintenaceWalletData.class);
                if (activity.walletInfo != null) {
                    activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures are ignored, leaving walletInfo as it was.
     */
    @Override
    public void onIndexedTextSelected(int index, String response) {

    }
}
