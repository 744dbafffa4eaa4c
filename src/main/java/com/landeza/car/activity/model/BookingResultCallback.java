/*
 * Handles the reply to a booking request. When the JSON reply's "result" is "success", it shows a
 * short toast and sends the user to the main screen through goToMain.
 */
package com.landeza.car.activity.model;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BookingResultCallback implements TextSelectCallback {
    final RepairActivity activity;

    BookingResultCallback(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any other result value does nothing. A reply that is not JSON, or that has no
            // "result" key, throws JSONException, which is only printed here.
            if ("success".equals(json.getString("result"))) {
                Toast.makeText(activity.mContext, "预约成功", Toast.LENGTH_SHORT).show();
                activity.goToMain();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
    }
}
