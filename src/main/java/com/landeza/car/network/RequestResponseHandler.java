/*
 * Routes each RequestSender reply to the caller's TextSelectCallback. When the server reports the
 * session as unauthorized, it instead posts message 0 to the sender's SessionHandler to log in
 * again. Replies that parse as a JSON object are logged, checked for the text unauth anywhere in
 * their serialized form, and cached once for the car brand query. Plain string bodies pass
 * straight through, and failures give the caller code 1 with a fixed retry message.
 */
package com.landeza.car.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class RequestResponseHandler extends JsonHttpResponseHandler {

    final RequestSender sender;

    final String path;

    final TextSelectCallback callback;

    RequestResponseHandler(RequestSender sender, String path, TextSelectCallback callback) {
        this.sender = sender;
        this.path = path;
        this.callback = callback;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
        super.onSuccess(statusCode, headers, object);
        // the first car brand response is cached
        if (path.equals("/queryNewCarBrands.action")) {
            SharedPreferences sp = App.appContext.getSharedPreferences("car", Context.MODE_PRIVATE);
            String LastAppTime = "";
            LastAppTime = sp.getString("carBand", "");
            // An empty stored value means nothing is cached yet; commit writes synchronously
            // before the reply is routed on.
            if (TextUtils.isEmpty(LastAppTime)) {

                SharedPreferences.Editor editor = sp.edit();
                editor.putString("carBand", object.toString());
                editor.commit();
            }

        }
        Logger.logHttp(object.toString());
        // A plain substring test on the whole JSON text, so {"code":"unauthorized"} matches, as
        // would any field value that contains unauth.
        if (object.toString().contains("unauth")) {
            // A reply to the login call itself goes to its callback, so an unauthorized login
            // answer does not post another re-login message.
            if (path.equals("/newapi/index/infoLogin")) {
                callback.onTextSelected(object.toString());
            } else if (Constant.hasPendingOrder) {
                sender.handler.sendEmptyMessage(0);
            } else {
                sender.handler.sendEmptyMessage(0);
            }
        } else {
            callback.onTextSelected(object.toString());
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        Logger.logHttp(responseString);
        callback.onTextSelected(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
        super.onFailure(statusCode, headers, responseString, e);
        Logger.logHttp("失败_____1____" + responseString);
        // A null body skips the unauthorized check and is reported to the caller as a network
        // error.
        if (responseString != null && responseString.contains("unauthorized")) {
            if (Constant.hasPendingOrder) {
                sender.handler.sendEmptyMessage(0);
            } else {
                sender.handler.sendEmptyMessage(0);
            }
        } else {
            callback.onIndexedTextSelected(1,
                    "网络不佳，请重试");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject object) {
        super.onFailure(statusCode, headers, e, object);
        callback.onIndexedTextSelected(1, "网络不佳，请重试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray array) {
        super.onFailure(statusCode, headers, e, array);
        callback.onIndexedTextSelected(1, "网络不佳，请重试");
    }

}
