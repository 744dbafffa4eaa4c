/*
 * Recovers the session for one SimpleRequestSender, handling messages on the Looper of the thread
 * that built it. Message 0 reads the CAR preferences and logs in again with username and password
 * through CommonUtils.requestCarInfo and RetryReloginCallback. Failing that, it uses a stored UID
 * through AccountApi.loginByUid and RetryTokenLoginCallback, or posts message 1 when neither
 * exists. Message 1 finishes the activities in App.activityStack and starts WelcomActivity without
 * the timeOut extra that SessionHandler adds.
 */
package com.landeza.car.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.testin.agent.TestinAgent;
import com.landeza.car.activity.WelcomActivity;
import com.landeza.car.api.AccountApi;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

class SimpleSessionHandler extends Handler {

    final SimpleRequestSender sender;

    SimpleSessionHandler(SimpleRequestSender sender) {
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0: // log in again with the stored account or uid
                SharedPreferences sp = App.appContext.getSharedPreferences("CAR",
                        Context.MODE_PRIVATE);
                String userName = sp.getString("username", "");
                String password = sp.getString("password", "");
                String uid = sp.getString("UID", "");
                if (!TextUtils.isEmpty(userName)
                        && !TextUtils.isEmpty(password)) {
                    // Refuses the sender's new requests until RetryReloginCallback resets it,
                    // whatever that reply says.
                    sender.loggingIn = true;
                    CommonUtils.requestCarInfo(App.appContext, new RetryReloginCallback(SimpleSessionHandler.this));
                } else if (!TextUtils.isEmpty(uid)) {
                    RequestParams params = new RequestParams();
                    params.put("uid", uid);
                    params.put("type", "3");
                    AccountApi api = new AccountApi(new RetryTokenLoginCallback(SimpleSessionHandler.this));
                    Logger.logInfo("HttpRequest", params.toString());
                    api.loginByUid(params);
                } else {
                    // Sent to this same handler, so the restart runs only after the current
                    // message finishes.
                    sender.handler.sendEmptyMessage(1);
                }
                break;
            case 1: // close all open activities
                for (Activity a : App.activityStack) {
                    a.finish();
                }
                try {
                    Intent inten = new Intent();
                    inten.setClass(App.appContext, WelcomActivity.class);
                    // Needed because the activity is started from the application context rather
                    // than from an activity.
                    inten.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(inten);
                } catch (Exception e) {
                    CommonUtils.uploadException("", e);
                    TestinAgent.uploadException(App.appContext, "三方登录超时，打开welcomActivity出险异常", e);
                }
                break;
            default:
                break;
        }
    }

}
