package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class StoreListCallback implements TextSelectCallback {
    final FromMainSelectStoreActivity activity;

    StoreListCallback(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String t) {
        activity.closeLoadingDialog();
        JSONObject respJson = null;
        try {
            respJson = new JSONObject(t);
            final String code = respJson.getString("code");
            // Only code "s_ok" posts a message. Any other code, or a JSON error, posts nothing,
            // though the dialog is already closed.
            if ("s_ok".equals(code)) {
                // A missing result, or a null or empty parsed list, posts 1. A non-empty list
                // posts 0.
                if (!respJson.has("result")) {
                    activity.handler.sendEmptyMessage(1);
                } else {
                    final String result = respJson.getString("result");
                    activity.storeList = App.getGson().fromJson(result, new StoreListType(this).getType());
                    if (activity.storeList != null && activity.storeList.size() > 0) {
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String t) {
        // On failure, message 2 is posted before the dialog closes.
        activity.handler.sendEmptyMessage(2);
        activity.closeLoadingDialog();
    }
}
