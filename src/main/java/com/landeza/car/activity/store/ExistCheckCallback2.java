/*
 * Reads an existence-check response for StoreReserveActivity. Only when code is s_ok and
 * result.exist equals 1 does it send message 4 to the activity's uiHandler.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ExistCheckCallback2 implements TextSelectCallback {
    final StoreReserveActivity activity;

    ExistCheckCallback2(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json = new JSONObject(text);
            if (TextUtils.equals("s_ok", json.getString("code"))) {
                // A missing result or exist field, or any other exist value, ends with no message.
                // Malformed JSON is only printed.
                if (json.has("result")) {
                    JSONObject resultJson = json.getJSONObject("result");
                    if (resultJson.has("exist") && resultJson.getInt("exist") == 1) {
                        activity.uiHandler.sendEmptyMessage(4);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
