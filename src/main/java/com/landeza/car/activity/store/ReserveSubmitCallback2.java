/*
 * Handles the reservation submit response. Both paths first set canSubmit back to true and hide
 * loading, so another submit is allowed after any outcome.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReserveSubmitCallback2 implements TextSelectCallback {
    final StoreReserveActivity activity;

    ReserveSubmitCallback2(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        activity.canSubmit = true;
        activity.hideLoading();
        activity.showToast(message);
    }

    @Override
    public void onTextSelected(String text) {
        activity.canSubmit = true;
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(text);
            if (TextUtils.equals("s_ok", json.getString("code"))) {
                // On s_ok, message 7 is queued and then the result string, when present, is passed
                // to searchByKey.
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
            // A parse error also ends in an empty toast.
            e.printStackTrace();
            activity.showToast("");
        }
    }
}
