/*
 * Handles the wallet-info reply. It posts message 2 before parsing and also on a request error, so
 * SubscribeHandler's auto-pay check runs whether or not the reply succeeded. On "s_ok" it replaces
 * activity.walletData with the parsed MaintenaceWalletData.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenaceWalletData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置钱包信息
 */
class WalletInfoCallback implements TextSelectCallback{
    final SubscribeInfoNeedPayActivity activity;

    WalletInfoCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.handler.sendEmptyMessage(2);
        try {
            JSONObject json = new JSONObject(responseText);
            String code = json.getString("code");
            if(TextUtils.equals("s_ok", code)){
                activity.walletData = App.getGson().fromJson(json.getString("result"), MaintenaceWalletData.class);
            }
        } catch (JSONException e) {
            // A parse error keeps the previous walletData; message 2 has already been posted.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int msgHeader, String msgDetail) {
        activity.handler.sendEmptyMessage(2);
    }
}
