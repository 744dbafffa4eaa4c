/*
 * Handles the reply to saving an oil record, closing the loading dialog first. A JSON result of
 * "success" shows a toast, replaces any account info screen with a new one opened on item 1, and
 * finishes this screen. A parse error or an indexed result shows a failure toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OilSaveCallback implements TextSelectCallback {

    final OilActivity activity;

    OilSaveCallback(OilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(result);
            // Any other result value shows no toast and keeps this screen open.
            if ("success".equals(json.getString("result"))) {
                Toast.makeText(activity.mContext, "保存成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("item", 1);
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }
                intent.setClass(activity, AccountInfoActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, "保存失败", Toast.LENGTH_SHORT).show();
    }
}
