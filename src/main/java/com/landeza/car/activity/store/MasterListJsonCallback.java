/*
 * Parses the store's masters list response into the activity and, when parsing succeeds, posts
 * message 3 so DetailMessageHandler refreshes the masters adapter. Success and failure both first
 * set evaluationLoaded and call checkLoadingDone.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONObject;

final class MasterListJsonCallback implements TextSelectCallback {
    final TestStoreDetailActivity activity;

    MasterListJsonCallback(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        this.activity.evaluationLoaded = true;
        this.activity.checkLoadingDone();
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.evaluationLoaded = true;
        this.activity.checkLoadingDone();
        try {
            JSONObject json = new JSONObject(text);
            // Any code other than s_ok is ignored silently, leaving masters as it was.
            if ("s_ok".equals(json.getString("code"))) {
                text = json.getJSONArray("result").toString();
                Gson gson = new Gson();
                this.activity.masters = (List) gson.fromJson(text, new MasterListTypeToken(this).getType());
                if (this.activity.masters != null) {
                    this.activity.handler.sendEmptyMessage(3);
                }
            }
        } catch (Exception e) {
            // A malformed body shows the network error toast instead.
            e.printStackTrace();
            this.activity.showNetErrorToast();
        }
    }
}
