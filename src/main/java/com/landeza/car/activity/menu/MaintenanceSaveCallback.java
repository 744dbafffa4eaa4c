/*
 * Handles the reply to saving a maintenance record. With code "s_ok" and isSuccess "1" it shows
 * success, refreshes member cars, broadcasts the maintenance record action with item 3 and
 * finishes the screen. Otherwise it shows mileageErrorMessage, as a confirm dialog when isConfrim
 * is "1" or else as a toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceSaveCallback implements TextSelectCallback {

    final MaintenanceActivity activity;

    MaintenanceSaveCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        // Set before parsing, so a failed or unexpected reply never leaves saving locked.
        activity.canSave = true;
        activity.hideLoading();
        JSONObject json;
        try {
            json = new JSONObject(result);
            // Read before the code check, so a reply without a result object throws here and is
            // only logged, whatever its code.
            JSONObject jsonResult = json.getJSONObject("result");
            if ("s_ok".equals(json.getString("code"))) {
                String isSuccess = jsonResult.getString("isSuccess");
                if ("1".equals(isSuccess)) {
                    Toast.makeText(activity.activityContext, "保存成功", Toast.LENGTH_SHORT).show();
                    // The refresh runs on its own callback, while this screen finishes right below
                    // without waiting for it.
                    MemberCarHelper.refreshMemberCars(new MaintenanceRefreshCallback(this));
                    Intent intent = new Intent();
                    intent.putExtra("item", 3);
                    if (AccountInfoActivity.currentActivity != null) {
                        AccountInfoActivity.currentActivity.finish();
                    }
                    intent.setAction("com.landeza.car.activity.maintenancerecord");
                    activity.sendBroadcast(intent);
                    activity.finish();
                } else {
                    String msg = jsonResult.getString("mileageErrorMessage");
                    String confirm = jsonResult.getString("isConfrim");
                    if ("1".equals(confirm)) {
                        // Stored as dateDialog so MaintenanceConfirmDialogListener can close it.
                        // Confirming saves again with updateMileageFlag set to 1.
                        activity.dateDialog = DialogFactory
                                .createConfirmDialog(msg, activity, new MaintenanceConfirmDialogListener(this));
                        activity.dateDialog.show();
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
        activity.canSave = true;
        activity.hideLoading();
    }
}
