/*
 * Parses the store detail response into the activity's storeIndex and posts message 2 so
 * DetailMessageHandler redraws the page; a request failure posts message 5 to show the no-data
 * layout. Either way masterLoaded is set and checkLoadingDone runs first.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.StoreIndex;

import org.json.JSONObject;

final class StoreDetailJsonCallback implements TextSelectCallback {
    final TestStoreDetailActivity activity;

    StoreDetailJsonCallback(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        this.activity.masterLoaded = true;
        this.activity.checkLoadingDone();
        this.activity.handler.sendEmptyMessage(5);
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.masterLoaded = true;
        this.activity.checkLoadingDone();
        try {
            JSONObject json = new JSONObject(text);
            // A code other than s_ok leaves storeIndex unchanged and posts nothing.
            if ("s_ok".equals(json.getString("code"))) {
                text = json.getJSONObject("result").toString();
                Gson gson = new Gson();
                this.activity.storeIndex = gson.fromJson(text, StoreIndex.class);
                this.activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            // A malformed body shows the network error toast instead of redrawing.
            e.printStackTrace();
            this.activity.showNetErrorToast();
        }
    }
}
