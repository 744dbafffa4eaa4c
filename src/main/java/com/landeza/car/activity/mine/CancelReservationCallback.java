/*
 * Handles the server reply to a reservation cancellation for MaintenanceInfoActivity. A reply
 * whose "result" equals "success" shows a toast, sends two broadcasts
 * (AcceptFragment.DELETE_ACTION, then an action string naming MaintenanActivity), and closes the
 * activity. Any other result, or a body that is not valid JSON, leaves the screen open and shows
 * nothing.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.activity.mine.fragment.AcceptFragment;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CancelReservationCallback implements TextSelectCallback {
    final MaintenanceInfoActivity activity;

    CancelReservationCallback(MaintenanceInfoActivity maintenanceinfoactivity) {
        activity = maintenanceinfoactivity;
    }

    /**
     * Indexed replies are ignored here.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
        try {
            // getString throws JSONException when "result" is missing, and the catch below handles
            // it.
            String result = (new JSONObject(text)).getString("result");
            if ("success".equals(result)) {
                Toast.makeText(activity.mContext, "预约取消成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(AcceptFragment.DELETE_ACTION);
                activity.sendBroadcast(intent);
                Intent maintenanceBroadcast = new Intent();
                maintenanceBroadcast.setAction("com.landeza.car.activity.mine.MaintenanActivity");
                activity.sendBroadcast(maintenanceBroadcast);
                activity.finish();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
