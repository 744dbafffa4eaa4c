/*
 * Handles the wallet-info reply. The loading dialog closes first; then, when code is "s_ok",
 * result is parsed into a WalletInfo with the app's Gson and the handler gets message 0. JSON
 * errors and request errors send message 1 instead.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.WalletInfo;

import org.json.JSONException;
import org.json.JSONObject;

class WalletInfoCallback implements TextSelectCallback {
    final WalletActivity activity;

    WalletInfoCallback(WalletActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {
        // Closing before parsing ensures the dialog goes away on every reply, even one that fails.
        activity.closeLoadingDialog();

        try {
            JSONObject Json = new JSONObject(text);
            String code = Json.getString("code");
            // Any other code sends neither message 0 nor message 1, so the handler hears nothing.
            if (TextUtils.equals(code, "s_ok")) {
                // 数据正常返回
                activity.walletInfo = App.getGson().fromJson(
                        Json.getString("result"), WalletInfo.class);
                // A null WalletInfo, as Gson returns for a JSON null result, also sends no
                // message.
                if (activity.walletInfo != null)
                    activity.handler.sendEmptyMessage(0);
            }

        } catch (JSONException e) {
            // Missing code or result keys also land here, because getString throws JSONException
            // for them.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(1);
    }
}
