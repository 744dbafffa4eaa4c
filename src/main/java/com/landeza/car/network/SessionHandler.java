/*
 * Runs session recovery for one RequestSender on the Looper of the thread that created it. Message
 * 0 logs in again from the CAR preferences. Stored username and password go through
 * CommonUtils.requestCarInfo with a ReloginCallback; otherwise a stored UID goes through
 * AccountApi.loginByUid with a TokenLoginCallback, and with neither it falls through to message 1.
 * Message 1 finishes each activity in App.activityStack and starts WelcomActivity with a timeOut
 * extra.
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

class SessionHandler extends Handler {

    final RequestSender sender;

    SessionHandler(RequestSender sender) {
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
                    // Blocks the sender's new requests until ReloginCallback clears the flag; the
                    // uid path below leaves it unset.
                    sender.loggingIn = true;
                    CommonUtils.requestCarInfo(App.appContext, new ReloginCallback(SessionHandler.this));
                } else if (!TextUtils.isEmpty(uid)) {
                    RequestParams params = new RequestParams();
                    params.put("uid", uid);
                    params.put("type", "3");
                    AccountApi api = new AccountApi(new TokenLoginCallback(SessionHandler.this));
                    Logger.logInfo("HttpRequest", params.toString());
                    api.loginByUid(params);
                } else {
                    // Queued on this same handler, so the restart runs after this message returns
                    // rather than inline.
                    sender.handler.sendEmptyMessage(1);
                }
                break;
            case 1: // close everything and restart from the welcome screen
                for (Activity a : App.activityStack) {
                    a.finish();
                }
                // A failure to open the welcome screen is reported to both
                // CommonUtils.uploadException and TestinAgent rather than thrown.
                try {
                    Intent inten = new Intent();
                    inten.setClass(App.appContext, WelcomActivity.class);
                    inten.putExtra("timeOut", "timeOut");
                    // Started from the application context, so it needs a task of its own.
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
