/*
 * Handles the reply to an SOS submit. It closes the loading dialog, takes a rescue phone number
 * from the reply when one is given, and moves on to the next SOS step. The indexed callback
 * reports a network error instead.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SosResponseCallback implements TextSelectCallback {
    final SosActivity activity;

    SosResponseCallback(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        // The dialog is closed first, so it goes away even when the reply cannot be parsed.
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(response);
            // When "rows" is "fail", rescuePhone is not read and cellphone keeps its earlier
            // value.
            if ("fail".equals(json.getString("rows"))) {
                activity.openSosNext();
            } else {
                // A reply without rescuePhone throws here, so openSosNext is not reached on that
                // path.
                if (!TextUtils.isEmpty(json.getString("rescuePhone"))) {
                    activity.cellphone = json.getString("rescuePhone");
                    activity.openSosNext();
                } else {
                    activity.openSosNext();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
        // Shows a network-error toast and closes the dialog without opening the next step.
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }
}
