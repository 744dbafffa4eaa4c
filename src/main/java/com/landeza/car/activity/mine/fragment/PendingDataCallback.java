/*
 * Parses the reply's "rows" array into the pending fragment's reservations with Gson and sends
 * message 0 to its handler. A JSONException is only printed and sends no message, so a failed load
 * leaves the screen as it was.
 */
package com.landeza.car.activity.mine.fragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class PendingDataCallback implements TextSelectCallback {
    final PendingFragment fragment;

    PendingDataCallback(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String in) {
        try {
            JSONArray jsonArray = new JSONObject(in).getJSONArray("rows");
            Gson gson = new Gson();
            this.fragment.reservations = (List) gson.fromJson(jsonArray.toString(), new PendingTypeToken(this).getType());
            this.fragment.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so this path sends no failure code to the handler.
     */
    @Override
    public void onIndexedTextSelected(int which, String item) {
    }
}
