/*
 * Handles the server reply to saving insurance data. On a JSON reply whose result is "success" it
 * shows a success toast, closes any open account info screen and opens a new one with item 2. It
 * then finishes the insurance screen.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InsuranceSaveCallback implements TextSelectCallback {

    final InsuranceActivity activity;

    InsuranceSaveCallback(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // Only a "result" of "success" does anything. Any other value shows nothing, and a
            // parse error is logged and shows a failure toast.
            if ("success".equals(json.getString("result"))) {
                Toast.makeText(activity.mContext, "保存成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The item extra is 2 here, 1 on the oil save path and 3 on the maintenance save
                // and delete paths of this package.
                intent.putExtra("item", 2);
                // The old instance is finished first, so it does not stay behind the one started
                // below.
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

    }
}
