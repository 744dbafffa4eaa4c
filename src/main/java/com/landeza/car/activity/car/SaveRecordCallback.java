/*
 * Handles the server reply to saving a maintenance record. Every reply first clears the loading
 * indicator and allows submission again. A "code" of "s_ok" stores the save time per car. After
 * that, "isSuccess" of "1" refreshes the cached cars, broadcasts the record update and finishes
 * the activity. Other values show "mileageErrorMessage" as a confirm dialog when "isConfrim" is
 * "1", otherwise as a toast. Parse errors and transport failures both show the network-trouble
 * toast.
 */
package com.landeza.car.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SaveRecordCallback implements TextSelectCallback {
    final RecordMaintainceActivity activity;

    SaveRecordCallback(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.dismissLoading();
        // canSubmit is restored before parsing, so any outcome, including a JSON error, allows
        // another attempt.
        activity.canSubmit = true;
        try {
            JSONObject result = new JSONObject(response);
            // "result" is read before the code check, so a response without it throws and is
            // reported to the user.
            JSONObject object = result.getJSONObject("result");
            String s_ok = result.getString("code");
            // A code other than "s_ok" ends here with no toast and no dialog.
            if ("s_ok".equals(s_ok)) {// 更新检查保养的缓存
                if (App.currentUser != null && App.currentUser.memberId != null) {
                    // The preferences file is named by memberId, the key is the car id, and the
                    // value is the time in milliseconds. This is skipped when there is no current
                    // user or it has no memberId.
                    SharedPreferences sp = activity.getSharedPreferences(App.currentUser.memberId, Activity.MODE_PRIVATE);
                    Long curTime = System.currentTimeMillis();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong(activity.memberCar.getCarId(), curTime);
                    editor.commit();
                }
                // The value is read with getString, which also turns a numeric 1 into "1", so
                // either form matches.
                if ("1".equals(object.getString("isSuccess"))) {
                    // SaveSuccessCallback sends the page refresh broadcasts once the car refresh
                    // reports back.
                    MemberCarHelper.refreshMemberCars(new SaveSuccessCallback(this));
                    Toast.makeText(activity.activityContext, "添加记录成功", Toast.LENGTH_SHORT)
                            .show();
                    // 发广播通知保养记录更新
                    Intent intent = new Intent();
                    intent.setAction("com.landeza.car.activity.maintenancerecord");
                    activity.sendBroadcast(intent);
                    activity.finish();
                } else {
                    // 更新出错
                    String message = object.getString("mileageErrorMessage");
                    if ("1".equals(object.getString("isConfrim"))) {
                        // The dialog is stored in dateDialog, the field that ConfirmDialogListener
                        // dismisses, so that listener closes this dialog.
                        activity.dateDialog = DialogFactory.createConfirmDialog(message,
                                activity.activityContext, new ConfirmDialogListener(this));
                        activity.dateDialog.show();
                    } else {
                        Toast.makeText(activity.activityContext, message,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (activity.activityContext != null)
                Toast.makeText(activity.activityContext, R.string.net_trouble,
                        Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onIndexedTextSelected(int position, String response) {
        activity.dismissLoading();
        if (activity.activityContext != null)
            Toast.makeText(activity.activityContext, R.string.net_trouble,
                    Toast.LENGTH_SHORT).show();
        activity.canSubmit = true;
    }
}
