package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reservation submit reply. Both paths set canSubmit back first so another submit is
 * possible.
 */
class ReserveSubmitCallback2 implements TextSelectCallback {
    final StoreReserveActivity activity;

    ReserveSubmitCallback2(StoreReserveActivity this$0) {
        activity = this$0;
    }

    @Override
    public void onIndexedTextSelected(int arg0, String arg1) {
        activity.canSubmit = true;
        activity.hideLoading();
        activity.showToast(arg1);
    }

    @Override
    public void onTextSelected(String arg0) {
        activity.canSubmit = true;
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(arg0);
            if (TextUtils.equals("s_ok", json.getString("code"))) {
                // Message 7 is only queued; its handler later saves the reservation time and
                // finishes the activity.
                activity.uiHandler.sendEmptyMessage(7);
                if (json.has("result")) {
                    activity.searchByKey(json.getString("result"));
                    return;
                }
                return;
            } else if (json.has("msg")) {
                activity.showToast(json.getString("msg"));
                return;
            } else {
                activity.showToast("");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("");
        }
    }
}
