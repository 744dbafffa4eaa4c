/*
 * Posts a request to Constant.apiHost plus a path, with the session token, device headers and
 * App.sdkClient as cookie store, and hands the reply to a RequestResponseHandler. A SessionHandler
 * bound to this instance logs in again when a reply is unauthorized. While that re-login runs,
 * loggingIn makes send refuse new requests.
 */
package com.landeza.car.network;

import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

public class RequestSender {

    /**
     * Set by SessionHandler and cleared by ReloginCallback; it applies to this instance only.
     */
    boolean loggingIn = false;

    /**
     * Built with the no-argument Handler constructor, so this sender must be created on a thread
     * that has a Looper.
     */
    Handler handler = new SessionHandler(this);

    public RequestSender() {
    }

    public void send(String path, TextSelectCallback callback) {
        send(path, null, callback);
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
                    // A token the caller already set is kept as it is.
                    params.put("token", App.serverUrl);
                }
            } else {
                // With no params but a token, the request carries only the token; with no token,
                // params stays null and the URL is logged without a query.
                params = new RequestParams();
                params.put("token", App.serverUrl);
            }
        } else {
            Logger.logHttp("token 为 null !!!");
        }

        if (params != null) {
            Logger.logInfo("HttpReqeust", Constant.apiHost + path + "?" + params.toString());
        } else {
            Logger.logInfo("HttpReqeust", Constant.apiHost + path);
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
            // The default of 5 seconds lands here and gives 10000 ms, while 30 would give 30000
            // ms.
            client.setTimeout(10 * 1000);
        } else {
            client.setTimeout(timeOutInSeconds * 1000);
        }

        client.post(Constant.apiHost + path, params, new RequestResponseHandler(this, path, callback));
    }

}
