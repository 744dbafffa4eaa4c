/*
 * Handles the server reply after TollActivity saves a record. On a "success" result it shows a
 * toast, replaces any open AccountInfoActivity with a new one on item 4, and finishes the toll
 * screen. Other results, malformed JSON and the indexed callback change nothing on screen.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TollSaveCallback implements TextSelectCallback {
    final TollActivity activity;

    TollSaveCallback(TollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject json;
            if ("success".equals((json = new JSONObject(text)).getString("result"))) {
                Toast.makeText(this.activity.mContext, "保存成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("item", 4);
                // Finishing the static currentActivity first keeps the old AccountInfoActivity
                // from staying beneath the new one.
                if (AccountInfoActivity.currentActivity != null) {
                    AccountInfoActivity.currentActivity.finish();
                }

                intent.setClass(this.activity, AccountInfoActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
