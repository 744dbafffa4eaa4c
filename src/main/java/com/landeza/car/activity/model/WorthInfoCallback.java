/*
 * Takes the valuation response, reads its rows field as a string and passes it to
 * WorthActivity.openResultPage. A missing rows key throws JSONException, which is only logged, so
 * no page opens.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class WorthInfoCallback implements TextSelectCallback {
    final WorthActivity activity;

    WorthInfoCallback(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!TextUtils.isEmpty(json.getString("rows"))) {
            }
            String rows = json.getString("rows");
            activity.openResultPage(rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int i, String body) {

    }
}
