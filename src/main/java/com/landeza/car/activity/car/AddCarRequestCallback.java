/*
 * Handles the server reply to the add-car request made from ViolationAddCarActivity. The loading
 * dialog is closed first on both paths. A reply whose code is s_ok opens ViolationResultActivity
 * for the activity's memberCarId, broadcasts an action named after ViolationAutoFragment so a
 * receiver there can reload, and finishes the add-car screen; any other reply shows an error
 * toast.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class AddCarRequestCallback implements TextSelectCallback {

    final ViolationAddCarActivity activity;

    AddCarRequestCallback(ViolationAddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String rs) {
        activity.closeLoadingDialog();
        try {
            // A body that is not JSON, or one missing the code or msg key, throws into the catch
            // and shows the fixed network-error toast.
            JSONObject obj = new JSONObject(rs);
            String code = obj.getString("code");
            if ("s_ok".equals(code)) {
                Intent intent = new Intent(activity.mContext, ViolationResultActivity.class);
                intent.putExtra("carId", activity.memberCarId);
                activity.startActivity(intent);
                Intent broadcastIntent = new Intent("com.landeza.car.activity.car.ViolationAutoFragment");
                activity.sendBroadcast(broadcastIntent);
                activity.finish();
            } else {
                String msg = obj.getString("msg");
                // An empty msg falls back to a fixed request-error text, so the toast is never
                // blank.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity.mContext, "请求出错", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, "网络错误", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onIndexedTextSelected(int index, String rs) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, "网络请求错误,错误信息:" + rs, Toast.LENGTH_SHORT).show();
    }
}
