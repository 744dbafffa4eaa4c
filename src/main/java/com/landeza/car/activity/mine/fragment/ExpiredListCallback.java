/*
 * Turns a reply's rows array into the expired fragment's reservation list with Gson, then sends
 * message 0 so the fragment's handler can show it.
 */
package com.landeza.car.activity.mine.fragment;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpiredListCallback implements TextSelectCallback {
    final ExpiredFragment owner;

    ExpiredListCallback(ExpiredFragment expiredFragment) {
        owner = expiredFragment;
    }

    @Override
    public void onTextSelected(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray rowArray = jsonObject.getJSONArray("rows");
            Gson gson = new Gson();
            // The token subclass supplies the List<ReservationInfo> type, and the parsed list
            // replaces the fragment's previous list object rather than being appended to it.
            owner.reservations = gson.fromJson(rowArray.toString(), new ReservationListToken(this).getType());
            owner.handler.sendEmptyMessage(0);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String data) {
    }
}
