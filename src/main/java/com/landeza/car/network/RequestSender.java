package com.landeza.car.network;

import android.os.Handler;
import android.text.TextUtils;

import com.b.a.a.a_2;
import com.b.a.a.ag;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

/**
 * Sends API requests with the stored token and client headers. Answers reporting the session as
 * unauthorized start a re-login through handler.
 */
public class RequestSender {

    /**
     * Set true by SessionHandler before a password re-login and cleared by ReloginCallback when
     * that answer arrives, whether it succeeds or fails.
     */
    boolean loggingIn = false;

    Handler handler = new SessionHandler(this);

    public RequestSender() {
    }

    public void send(String path, TextSelectCallback callback) {
        send(path, null, callback);
    }

    public void send(String path, ag params, TextSelectCallback callback) {
        // Five seconds is below the floor, so this overload always waits 10000 ms.
        send(path, params, callback, 5);
    }

    public void send(String path, ag params, TextSelectCallback callback, int timeOutInSeconds) {
        // a re-login is running, requests are refused until it ends
        if (loggingIn) {
            // Refusals report code 1 with an empty message.
            callback.onIndexedTextSelected(1, "");
            return;
        }

        if (!TextUtils.isEmpty(App.serverUrl)) {
            if (params != null) {
                if (!params.a("token")) {
                    params.a("token", App.serverUrl);
                }
            } else {
                params = new ag();
                params.a("token", App.serverUrl);
            }
        } else {
            Logger.logHttp("token 为 null !!!");
        }

        if (params != null) {
            Logger.logInfo("HttpReqeust", Constant.apiHost + path + "?" + params.toString());
        } else {
            Logger.logInfo("HttpReqeust", Constant.apiHost + path);
        }
        a_2 client = new a_2();
        if (App.sdkClient != null) {
            Constant.sessionData = App.sdkClient;
        }
        if (App.sdkClient == null) {
        }
        client.a(App.sdkClient);

        client.a("os", App.osVersion);
        client.a("version", App.versionName);
        client.a("phone", App.deviceModel);
        // timeout in milliseconds, at least 10 seconds
        if (timeOutInSeconds < 10) {
            client.a(10 * 1000);
        } else {
            client.a(timeOutInSeconds * 1000);
        }

        client.a(Constant.apiHost + path, params, new RequestResponseHandler(this, path, callback));
    }

}
