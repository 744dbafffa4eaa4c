/*
 * Takes the first entry of the member array from the reply, stores it as App.userInfo via Gson,
 * then sends code 0 to the activity's refreshHandler.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the loaded member info into the app's user info.
 */
class UserInfoLoadCallback implements TextSelectCallback {

    final PersonalActivity activity;

    UserInfoLoadCallback(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            JSONObject result = new JSONObject(
                    responseText);
            // An empty or missing member array throws here, leaving App.userInfo unchanged and
            // sending no refresh.
            result = result.getJSONArray("member").getJSONObject(0);
            Gson gson = new Gson();
            App.userInfo = gson.fromJson(result.toString(), UserInfo.class);
            // The message goes after the assignment, so the code 0 handling sees the new user
            // info.
            activity.refreshHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String responseText) {

    }
}
