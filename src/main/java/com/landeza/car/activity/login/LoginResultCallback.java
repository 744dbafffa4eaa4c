package com.landeza.car.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login reply for CarSeriesActivity, and every path closes the loading dialog. On
 * success:true it passes data_login to markSplitDone and opens MainActivity. A false flag,
 * unparsable JSON or a failed request each show the net_error toast.
 */
class LoginResultCallback implements TextSelectCallback {
    final CarSeriesActivity activity;

    LoginResultCallback(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String value) {
        activity.closeLoadingDialog();
        try {
            JSONObject root = new JSONObject(value);
            // getBoolean throws when success is missing, and getString throws when data_login is
            // missing after a success; both cases fall into the net_error toast without starting
            // MainActivity.
            if (root.getBoolean("success")) {
                activity.markSplitDone(root.getString("data_login"));
                final Intent intent = new Intent(activity.mContext, MainActivity.class);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String value) {
        Toast.makeText(activity.mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        activity.closeLoadingDialog();
    }
}
