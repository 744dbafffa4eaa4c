/*
 * Handles the reply to the uid login that SessionHandler falls back to when no username and
 * password are stored. An s_ok reply with a non-empty result becomes App.currentUser, its token
 * moves into App.serverUrl for RequestSender, and Constant.hasPendingOrder is set. A missing
 * result, another code, unparsable JSON or a transport error posts message 1, which closes the
 * activities and reopens WelcomActivity.
 */
package com.landeza.car.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TokenLoginCallback implements TextSelectCallback {

    final SessionHandler handler;

    TokenLoginCallback(SessionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextSelected(String resultStr) {
        JSONObject json;
        try {
            json = new JSONObject(resultStr);
            if ("s_ok".equals(json.getString("code"))) {

                if (json.has("result")) {
                    // A result that is present but empty causes no user change and no message, so
                    // the app stays where it is.
                    if (!TextUtils.isEmpty(json.getString("result"))) {
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        App.currentUser = gson.fromJson(
                                json.getString("result"), User.class);
                        // memberId falls back to id; the car list is saved only in that case and
                        // only if it is non-empty.
                        if (TextUtils.isEmpty(App.currentUser.memberId)) {
                            App.currentUser.memberId = App.currentUser.id;
                            if (App.currentUser.memberCar != null
                                    && App.currentUser.memberCar.size() > 0) {
                                CommonUtils.saveToPrefs(
                                        App.currentUser.memberId,
                                        App.currentUser.memberCar,
                                        "memberCarList");
                            }

                        }
                        App.serverUrl = App.currentUser.token;
                        Constant.hasPendingOrder = true;
                    }
                } else {
                    handler.sender.handler
                            .sendEmptyMessage(1);
                }
            } else {
                // One exact msg text is never shown; every other msg is toasted before the
                // restart.
                if (json.has("msg") && !"参数错误".equals(json.getString("msg"))) {
                    Toast.makeText(App.appContext, json.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                }
                handler.sender.handler
                        .sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sender.handler
                    .sendEmptyMessage(1);
        }

    }

    @Override
    public void onIndexedTextSelected(int errCode, String err) {
        // Unlike ReloginCallback, a network error here restarts from the welcome screen instead of
        // only clearing loggingIn.
        handler.sender.handler
                .sendEmptyMessage(1);
    }

}
