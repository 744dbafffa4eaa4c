/*
 * Processes the add-car reply for AddCarCompleteActivity. On success it records when the car was
 * added in the current member's preferences. It then broadcasts to listeners, adding a
 * violation-page refresh with plate and carId when activity.toPage names that page. Finally it
 * closes the activity; any other outcome shows a failure toast.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import org.json.JSONObject;

class AddCarSuccessCallback implements TextSelectCallback {
    final AddCarCompleteActivity activity;

    AddCarSuccessCallback(AddCarCompleteActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject respJson = new JSONObject(text);
            JSONObject resultJson = respJson.getJSONObject("result");
            int isSuccess = resultJson.getInt("isSuccess");
            if (isSuccess == 1) {
                // 按车辆 ID 记录添加时间
                if (resultJson.has("carId")) {
                    // Stores the time as epoch milliseconds keyed by the carId string, in a
                    // preferences file named after memberId, so each member keeps a separate
                    // car-to-time map; a repeated carId overwrites the earlier time.
                    Long currentTime = System.currentTimeMillis();
                    String carId = resultJson.getString("carId");

                    // Without a logged-in user that has a memberId, the time is not saved, but the
                    // broadcasts below still go out.
                    if (App.currentUser != null
                            && App.currentUser.memberId != null) {
                        SharedPreferences spt = activity
                                .getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = spt.edit();
                        editor.putLong(carId, currentTime);
                        // commit writes synchronously on the calling thread.
                        editor.commit();
                    }
                }

                Intent intent = new Intent();
                intent.setAction("com.landeza.car.CarBandP");
                activity.sendBroadcast(intent);
                intent.setAction("com.landeza.car.NewAddCarPlateActivity");
                activity.sendBroadcast(intent);

                // 刷新违章查询页面 用户车辆信息
                if ("com.landeza.car.activity.car.Violation".equals(activity.toPage)) {
                    // The Intent already used twice is given a third action plus extras; if carId
                    // is absent, getString throws here and control jumps to the catch after the
                    // first two broadcasts have been sent.
                    intent.setAction("com.landeza.car.activity.car.Violation");
                    intent.putExtra("plate", activity.plateNo);
                    intent.putExtra("carId", resultJson.getString("carId"));
                    activity.sendBroadcast(intent);
                }

                CommonUtils.sendRefreshBroadcasts(activity.mContext);
                activity.finish();
            } else {
                // Reached when isSuccess is present but not 1, for example 0.
                Toast.makeText(activity.mContext, "新增失败", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            // Catches every exception, including JSON errors and missing keys, and shows a
            // different failure message from the isSuccess branch.
            e.printStackTrace();
            Toast.makeText(activity.mContext, "新建失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // The request layer's error text is shown after the failure prefix.
        Toast.makeText(activity.mContext, "新建失败 错误信息: " + text,
                Toast.LENGTH_SHORT).show();
    }
}
