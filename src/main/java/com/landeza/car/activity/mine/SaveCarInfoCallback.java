/*
 * Handles the server reply to saving car info in MainToUpdateCarInfoActivity, and hides the
 * loading indicator first in both outcomes. A reply with code "s_ok" records the save time,
 * broadcasts a violation-refresh action, shows a toast, closes the confirm dialog and posts
 * message 4. It also posts message 3 when the result has a non-empty carId4S. Other replies either
 * store two binding labels and post message 1, or toast the server's msg. A request failure only
 * toasts a connection error.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveCarInfoCallback implements TextSelectCallback {
    final MainToUpdateCarInfoActivity activity;

    SaveCarInfoCallback(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.hideLoading();
        try {
            JSONObject bodyJson = new JSONObject(result);
            if ("s_ok".equals(bodyJson.getString("code"))) {
                if (App.currentUser != null && App.currentUser.memberId != null) {
                    // The save time in milliseconds is stored in a SharedPreferences file named
                    // after the member id, keyed by car id. It is skipped when there is no user or
                    // member id.
                    SharedPreferences sharePre = activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
                    Long updateTime = System.currentTimeMillis();
                    SharedPreferences.Editor edit = sharePre.edit();
                    edit.putLong(activity.memberCar.getCarId(), updateTime);
                    // commit() writes the preference synchronously before continuing.
                    edit.commit();
                }

                Intent intent = new Intent();
                intent.setAction("com.landeza.car.activity.car.violateregulationactivity.refresh_memeber_car_violate_regulation");
                new Bundle();
                activity.sendBroadcast(intent);

                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                if (activity.saveConfirmDialog != null && activity.saveConfirmDialog.isShowing()) {
                    activity.saveConfirmDialog.dismiss();
                }

                // UpdateCarInfoHandler answers 4 by refreshing the member car list through
                // CarListRequestCallback, which finishes the activity.
                activity.handler.sendEmptyMessage(4);

                // 4s店已关联
                if (bodyJson.has("result")) {
                    JSONObject resultJson = bodyJson.getJSONObject("result");
                    if (resultJson != null) {
                        if (resultJson.has("carId4S") &&
                                !TextUtils.isEmpty(resultJson.getString("carId4S"))) {
                            // UpdateCarInfoHandler answers 3 with the import dialog, and
                            // dismissing that dialog finishes the activity. It is queued after 4.
                            activity.handler.sendEmptyMessage(3);
                        }
                    }
                }
            } else if (bodyJson.has("result")) {
                org.json.JSONObject resultJson = bodyJson
                        .getJSONObject("result");
                // A missing key throws JSONException and skips message 1. categoryLabel is already
                // set before modelLabel is read.
                activity.categoryLabel = resultJson.getString("carBindingCont1");
                activity.modelLabel = resultJson.getString("carBindingCont2");
                activity.handler.sendEmptyMessage(1);
            } else if (bodyJson.has("msg")) {
                Toast.makeText(activity, bodyJson.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A reply that is not JSON or has no "code" is only logged, and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        activity.hideLoading();
        Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
