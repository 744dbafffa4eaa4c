/*
 * Posts requests the same way as RequestSender, adding the token, device headers and the
 * App.sdkClient cookie store. It logs nothing and routes replies through SimpleResponseHandler to
 * its own SimpleSessionHandler. Its loggingIn flag and handler belong to this instance, so a
 * re-login through one sender does not hold back another.
 */
package com.landeza.car.network;

import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

public class SimpleRequestSender {

    boolean loggingIn = false;

    /**
     * Uses the no-argument Handler constructor, so the instance has to be built on a thread with a
     * Looper.
     */
    Handler handler = new SimpleSessionHandler(this);

    public SimpleRequestSender() {
    }

    public void send(String path, RequestParams params, TextSelectCallback callback) {
        send(path, params, callback, 5);
    }

    public void send(String path, RequestParams params, TextSelectCallback callback, int timeOutInSeconds) {
        // a re-login is running, requests are refused until it ends
        if (loggingIn) {
            callback.onIndexedTextSelected(1, "");
            return;
        }

        if (!TextUtils.isEmpty(App.serverUrl)) {
            if (params != null) {
                if (!params.has("token")) {
                    params.put("token", App.serverUrl);
                }
            } else {
                // With no params but a token, the request carries only the token; with neither,
                // params stays null.
                params = new RequestParams();
                params.put("token", App.serverUrl);
            }
        }

        AsyncHttpClient client = new AsyncHttpClient();
        if (App.sdkClient != null) {
            Constant.sessionData = App.sdkClient;
        }
        if (App.sdkClient == null) {
        }
        client.setCookieStore(App.sdkClient);

        client.addHeader("os", App.osVersion);
        client.addHeader("version", App.versionName);
        client.addHeader("phone", App.deviceModel);
        // timeout in milliseconds, at least 10 seconds
        if (timeOutInSeconds < 10) {
            // Both the 5-second default and any smaller value become 10000 ms.
            client.setTimeout(10 * 1000);
        } else {
            client.setTimeout(timeOutInSeconds * 1000);
        }

        client.post(Constant.apiHost + path, params, new SimpleResponseHandler(this,
                path, callback));
    }

}
