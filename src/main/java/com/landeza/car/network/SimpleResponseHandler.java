/*
 * Routes SimpleRequestSender replies to the caller's callback, or posts message 0 to the sender's
 * SimpleSessionHandler when a reply looks unauthorized. Unlike RequestResponseHandler, it does not
 * log JSON replies or failures and makes no exception for the login path, so every JSON reply
 * containing unauth starts a re-login. String bodies are logged and passed through, and failures
 * reach the caller as code 1 with a fixed retry message.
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

class SimpleResponseHandler extends JsonHttpResponseHandler {

    final SimpleRequestSender sender;

    final String path;

    final TextSelectCallback callback;

    SimpleResponseHandler(SimpleRequestSender sender, String path, TextSelectCallback callback) {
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
            // Later brand replies still go to the caller but never overwrite the stored copy;
            // commit saves synchronously.
            if (TextUtils.isEmpty(LastAppTime)) {

                SharedPreferences.Editor editor = sp.edit();
                editor.putString("carBand", object.toString());
                editor.commit();
            }

        }

        // Matches the text anywhere in the serialized object, for example a code or msg value of
        // unauthorized; the caller's callback is then never called.
        if (object.toString().contains("unauth")) {
            if (Constant.hasPendingOrder) {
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
        // Only a non-null failure body naming unauthorized triggers a re-login; others, including
        // a null body, go to the caller.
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
        // A failure whose body parsed as JSON is never checked for unauthorized.
        callback.onIndexedTextSelected(1, "网络不佳，请重试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray array) {
        super.onFailure(statusCode, headers, e, array);
        callback.onIndexedTextSelected(1, "网络不佳，请重试");
    }

}
