/*
 * Handles the reply to saving an edited car on UpdateCarInfoActivity. On "s_ok" it records the
 * save time for the car, broadcasts a refresh with the carId and refreshes the member's car list.
 * It then either shows the import dialog through handler message 3, or opens the follow-up page
 * and finishes. On failure it caches two binding values and sends message 1 for a dialog, or it
 * toasts the server's msg.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SaveCarInfoCallback2 implements TextSelectCallback {

    final UpdateCarInfoActivity activity;

    SaveCarInfoCallback2(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        // Loading is dismissed before parsing so it closes on every outcome.
        activity.dismissLoading();
        try {
            JSONObject resultObj = new JSONObject(result);
            if ("s_ok".equals(resultObj.getString("code"))) {
                // 编辑车辆成功
                if (App.currentUser != null
                        && App.currentUser.memberId != null) {
                    // The save time goes into a preferences file named after the member id, keyed
                    // by carId. This step is skipped when there is no current user or member id.
                    SharedPreferences mSp = activity.getSharedPreferences(
                            App.currentUser.memberId,
                            Context.MODE_PRIVATE);
                    Long timeInMills = System.currentTimeMillis();
                    SharedPreferences.Editor mEditor = mSp.edit();
                    mEditor.putLong(activity.memberCar.getCarId(),
                            timeInMills);
                    // commit writes synchronously, so the time is stored before the broadcasts
                    // below go out.
                    mEditor.commit();
                }
                Intent refreshIntent = new Intent();
                refreshIntent
                        .setAction("com.landeza.car.activity.car.violateregulationactivity.refresh_memeber_car_violate_regulation");
                refreshIntent.putExtra("carId", activity.memberCar.getCarId());
                activity.sendBroadcast(refreshIntent);
                Toast.makeText(activity, "保存成功",
                        Toast.LENGTH_SHORT).show();
                if (null != activity.exitConfirmDialog
                        && activity.exitConfirmDialog.isShowing()) {
                    activity.exitConfirmDialog.dismiss();
                }
                // CarRefreshCallback sends the refresh broadcasts once this list refresh returns.
                MemberCarHelper.refreshMemberCars(new CarRefreshCallback(this));
                if (resultObj.has("result")) {
                    JSONObject carObj = resultObj.getJSONObject("result");
                    if (carObj != null && carObj.has("carId4S")
                            && !TextUtils.isEmpty(carObj.getString("carId4S"))) {
                        activity.handler.sendEmptyMessage(3);
                        return;
                    }
                }
                activity.openAfterUpdatePage();
                activity.finish();
            } else {
                // 提示错误信息
                if (resultObj.has("result")) {
                    JSONObject edBodyObject = resultObj
                            .getJSONObject("result");
                    // Cached so handler message 1 can show these values in its dialog.
                    activity.engineNoCache = edBodyObject
                            .getString("carBindingCont1");
                    activity.chassisNoCache = edBodyObject
                            .getString("carBindingCont2");
                    activity.handler.sendEmptyMessage(1);
                } else if (resultObj.has("msg")) {
                    Toast.makeText(activity,
                            resultObj.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed body ends here with a save-failed toast. Steps already
            // run before the failing call are not undone.
            e.printStackTrace();
            Toast.makeText(activity, "保存失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.error_server_busy,
                Toast.LENGTH_SHORT).show();
    }

}
