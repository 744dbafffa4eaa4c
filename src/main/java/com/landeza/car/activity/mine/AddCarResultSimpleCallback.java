/*
 * Parses an add-car reply as JSON for AddCarCompleteActivity. Only when result.isSuccess equals 1
 * does it send two fixed broadcasts and the CommonUtils refresh broadcasts, and then finish the
 * activity.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddCarResultSimpleCallback implements TextSelectCallback {
    final AddCarCompleteActivity activity;

    AddCarResultSimpleCallback(AddCarCompleteActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject respJson = new JSONObject(text);
            JSONObject resultJson = respJson.getJSONObject("result");
            int isSuccess = resultJson.getInt("isSuccess");
            // Any value other than 1 leaves the activity open and shows nothing.
            if (isSuccess == 1) {
                Intent intent = new Intent();
                intent.setAction("com.landeza.car.CarBandP");
                activity.sendBroadcast(intent);
                // Replacing the action on the already sent Intent produces a second, independent
                // broadcast.
                intent.setAction("com.landeza.car.NewAddCarPlateActivity");
                activity.sendBroadcast(intent);

                CommonUtils.sendRefreshBroadcasts(activity.mContext);
                activity.finish();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing result or isSuccess key, ends here with a failure
            // toast.
            e.printStackTrace();
            Toast.makeText(activity.mContext, "新建失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // A request-level error shows its text after the failure prefix.
        Toast.makeText(activity.mContext, "新建失败 错误信息: " + text,
                Toast.LENGTH_SHORT).show();
    }
}
