/*
 * Handles the reply to deleting a maintenance record, hiding loading first in every case. A JSON
 * reply with isRemove true shows a success toast, closes any account info screen, broadcasts the
 * maintenance record action with item 3 and finishes this screen. False or an indexed result shows
 * a failure toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceDeleteCallback implements TextSelectCallback {

    final MaintenanceActivity activity;

    MaintenanceDeleteCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(result);
            if (json.getBoolean("isRemove")) {
                Toast.makeText(activity.activityContext, "删除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("item", 3);
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }
                // Unlike the insurance and oil save paths, nothing is started here; the broadcast
                // goes to whatever receiver handles this action.
                intent.setAction("com.landeza.car.activity.maintenancerecord");
                activity.sendBroadcast(intent);
                activity.finish();
            } else {
                Toast.makeText(activity.activityContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON or has no isRemove is only logged, with no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
        activity.hideLoading();
        Toast.makeText(activity.activityContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
