/*
 * Receives the wallet data result for MaintenanActivity. Both success and failure close the
 * loading dialog and post message 4, which MaintenanceHandler answers with loadShopBizInfo. Only a
 * JSON reply with code "s_ok" replaces walletData, parsed with App.getGson() from the "result"
 * string. Other codes and JSON errors keep the previous walletData.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenaceWalletData;

import org.json.JSONException;

/**
 * 处理钱包数据
 */
class WalletDataCallback implements TextSelectCallback {
    final MaintenanActivity activity;

    WalletDataCallback(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(4);
        try {
            org.json.JSONObject jo = new org.json.JSONObject(result);
            String code = jo.getString("code");
            if (TextUtils.equals(code, "s_ok")) {
                activity.walletData = App.getGson().fromJson(jo.getString("result"), MaintenaceWalletData.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(4);

    }
}
