/*
 * Handles the server reply to deleting a toll record; every path closes the loading dialog first.
 * When isRemove is true it shows a toast, closes any open AccountInfoActivity, opens a new one on
 * item 4, and finishes the toll screen. A false flag, an unparseable body or the indexed callback
 * all end in the same failure toast.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TollDeleteCallback implements TextSelectCallback {
    final TollActivity activity;

    TollDeleteCallback(TollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.closeLoadingDialog();

        try {
            JSONObject json;
            // A missing "isRemove" key throws JSONException, which is caught and shows the failure toast.
            if ((json = new JSONObject(text)).getBoolean("isRemove")) {
                Toast.makeText(this.activity.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // Item 4 is the same index that AccountMenuClickListener sends for guoluLayout.
                intent.putExtra("item", 4);
                // Finishing the static currentActivity first keeps the old AccountInfoActivity
                // from staying beneath the new one.
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }

                intent.setClass(this.activity, AccountInfoActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.mContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.activity.mContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        this.activity.closeLoadingDialog();
        Toast.makeText(this.activity.mContext, "删除失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
