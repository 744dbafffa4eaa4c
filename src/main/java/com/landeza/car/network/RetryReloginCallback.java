/*
 * Handles the reply to the username and password re-login that SimpleSessionHandler starts. An
 * s_ok reply becomes App.currentUser through Gson, and its token goes into App.serverUrl for later
 * SimpleRequestSender calls. Any other code shows the reply's msg, if present, and posts message
 * 1, which finishes the activities and opens the welcome screen.
 */
package com.landeza.car.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RetryReloginCallback implements TextSelectCallback {

    final SimpleSessionHandler handler;

    RetryReloginCallback(SimpleSessionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextSelected(String resultStr) {
        // Cleared first so the sender accepts requests again even if parsing fails below, where a
        // JSONException such as a missing code is only printed.
        handler.sender.loggingIn = false;
        JSONObject json;
        try {
            json = new JSONObject(resultStr);
            if ("s_ok".equals(json.getString("code"))) {

                com.google.gson.Gson gson = new com.google.gson.Gson();
                App.currentUser = gson.fromJson(json
                        .getString("result"), User.class);
                // A user without memberId takes id in its place, and only then is a non-empty
                // memberCar list saved.
                if (TextUtils.isEmpty(App.currentUser.memberId)) {
                    App.currentUser.memberId = App.currentUser.id;
                    if (App.currentUser.memberCar != null
                            && App.currentUser.memberCar.size() > 0) {
                        CommonUtils.saveToPrefs(App.currentUser.memberId,
                                App.currentUser.memberCar, "memberCarList");
                    }

                }
                App.serverUrl = App.currentUser.token;
            } else {
                if (json.has("msg")) {
                    Toast.makeText(App.appContext, json.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                }
                handler.sender.handler
                        .sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int errCode, String err) {
        handler.sender.loggingIn = false;
    }

}
