package com.landeza.car.network;

import android.os.Handler;
import android.text.TextUtils;

import com.b.a.a.a_2;
import com.b.a.a.ag;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

/**
 * Follows the same request flow as RequestSender but without logging, and re-logins run through
 * SimpleSessionHandler.
 */
public class SimpleRequestSender {

    boolean loggingIn = false;

    Handler handler = new SimpleSessionHandler(this);

    public SimpleRequestSender() {
    }

    public void send(String path, ag params, TextSelectCallback callback) {
        // Five seconds is under the floor, so this overload waits 10000 ms.
        send(path, params, callback, 5);
    }

    public void send(String path, ag params, TextSelectCallback callback, int timeOutInSeconds) {
        // a re-login is running, requests are refused until it ends
        if (loggingIn) {
            // Refusals report code 1 with an empty message, the same code used for network
            // failures.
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

        client.a(Constant.apiHost + path, params, new SimpleResponseHandler(this,
                path, callback));
    }

}
