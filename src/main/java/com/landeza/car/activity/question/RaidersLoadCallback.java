/*
 * Handles the reply that fills RaidersActivity's raidersList, then posts message 0 so the
 * activity's handler can show the list. Both callbacks clear firstLoad and close the loading
 * dialog. A failed request posts message 1.
 */
package com.landeza.car.activity.question;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RaidersLoadCallback implements TextSelectCallback {
    final RaidersActivity activity;

    RaidersLoadCallback(RaidersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String resultString) {
        // Cleared before parsing, so a later failure is no longer treated as part of the first
        // load.
        activity.firstLoad = false;
        activity.closeLoadingDialog();

        try {
            JSONObject resultObject = new JSONObject(resultString);
            String code = resultObject.getString("code");

            if ("s_ok".equals(code)) {
                Gson gson = App.getGson();
                String json = resultObject.getString("result");
                activity.raidersList = gson.fromJson(json, new RaidersInfoListToken(this).getType());

                activity.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String resultString) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(1);

        // A failure arriving while firstLoad is still true posts message 1 without a toast;
        // because both callbacks clear the flag, any later failure shows the toast.
        if (!activity.firstLoad) {
            Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        }

        activity.firstLoad = false;
    }
}
