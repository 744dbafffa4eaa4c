/*
 * Handles the store list response. It closes the loading dialog and reads a JSON envelope. When
 * the code is s_ok, it parses the result field with the app's Gson into the activity's storeList.
 * The outcome reaches the activity's handler as message 0 for a loaded list, 1 for no stores and 2
 * for a failure.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class StoreListResponseListener implements TextSelectCallback {
    final SubscribeSelectStoreActivity activity;

    StoreListResponseListener(SubscribeSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onTextSelected(String response) {
        this.activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            // A code other than s_ok sends no message at all, so the screen keeps whatever state
            // it had. A missing code key throws and takes the catch path.
            if ("s_ok".equals(json.getString("code"))) {
                if (!json.has("result")) {
                    this.activity.handler.sendEmptyMessage(1);
                } else {
                    this.activity.storeList = (List) App.getGson().fromJson(json.getString("result"), new StoreListTypeToken(this).getType());
                    // A null or empty parsed list is treated like a missing result field and sends
                    // message 1.
                    if (this.activity.storeList == null || this.activity.storeList.size() <= 0) {
                        this.activity.handler.sendEmptyMessage(1);
                    } else {
                        this.activity.handler.sendEmptyMessage(0);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and sends 2, the same as a failed request.
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        // A failed request sends 2 before the dialog is closed, matching the malformed JSON path.
        this.activity.handler.sendEmptyMessage(2);
        this.activity.closeLoadingDialog();
    }
}
