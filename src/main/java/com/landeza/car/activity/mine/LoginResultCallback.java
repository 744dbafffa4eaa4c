/*
 * Handles the reply of a login request made from PersonalActivity, closing the loading dialog
 * first. A true flag stores data_login through markNeedRefresh, then reloads and refreshes the
 * member info. A reply that is not valid JSON or lacks the flag shows the network warning.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements TextSelectCallback {

    final PersonalActivity activity;

    LoginResultCallback(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.closeLoadingDialog();
        JSONObject result;
        try {
            result = new JSONObject(responseText);
            boolean success = result.getBoolean("succss");
            // A false flag leaves the screen unchanged with no message.
            if (success) {
                activity.markNeedRefresh(result.getString("data_login"));
                activity.loadMemberInfo();
                activity.refreshInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.warn_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String responseText) {
        activity.closeLoadingDialog();
    }
}
