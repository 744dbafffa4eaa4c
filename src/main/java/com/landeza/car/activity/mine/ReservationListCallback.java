/*
 * Parses the "rows" array of a reservation reply into MaintenanceInfoActivity.reservationList and
 * posts message 0 so that InfoHandler binds it. Indexed replies are ignored. A missing "rows" key
 * skips the message and leaves the previous list in place.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReservationListCallback implements TextSelectCallback {
    final MaintenanceInfoActivity activity;

    ReservationListCallback(MaintenanceInfoActivity maintenanceinfoactivity) {
        activity = maintenanceinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONArray jsonarray = (new JSONObject(text)).getJSONArray("rows");
            Gson gson = new Gson();
            activity.reservationList = (List) gson.fromJson(jsonarray.toString(), new ReservationListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
