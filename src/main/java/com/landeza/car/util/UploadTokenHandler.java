/*
 * Collects upload tokens for one batch started by CommonUtils.uploadImages. Each request of the
 * batch gets its own instance, and all instances share one results list. A response appends a
 * GetFileName when code is s_ok, or null for a failed code, an unreadable body or an HTTP failure.
 * The response that makes results as long as paths publishes the list as CommonUtils.uploadTokens
 * and sends message 10 with it, so the batch is reported once even when some requests fail.
 */
package com.landeza.car.util;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.landeza.car.entitys.GetFileName;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadTokenHandler extends JsonHttpResponseHandler {
    /**
     * Shared by every handler in the batch; entries follow response order rather than path order,
     * and null marks a file with no token.
     */
    final List results;
    /**
     * Only its size is read, as the number of responses expected.
     */
    final List paths;
    final Handler handler;

    UploadTokenHandler(List results, List paths,Handler handler) {
        this.results = results;
        this.paths = paths;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.logHttp("getUploadImagesFileName onSuccess");
        super.onSuccess(statusCode, headers, response);
        Logger.logHttp(response.toString());
        try {
            if ("s_ok".equals(response.getString("code"))) {
                Gson gson = new Gson();
                GetFileName gfn = gson.fromJson(response.getString("result"),GetFileName.class);
                results.add(gfn);
                // Example: with three paths where the second request fails, results becomes [gfn,
                // null, gfn] in arrival order and message 10 goes out with the third response.
                if (results.size() == paths.size() ) {
                    CommonUtils.uploadTokens = results;
                    Message message = Message.obtain();
                    message.what = 10;
                    message.obj = results;
                    handler.sendMessage(message);
                }
            } else {
                results.add(null);
                if (results.size() == paths.size()) {
                    CommonUtils.uploadTokens = results;
                    Message message = Message.obtain();
                    message.what = 10;
                    message.obj = results;
                    handler.sendMessage(message);
                }
            }
        } catch (JSONException e) {
            // A missing code or result field lands here and still counts as a null entry, so the
            // batch can complete.
            e.printStackTrace();
            results.add(null);
            if (results.size() == paths.size()) {
                CommonUtils.uploadTokens = results;
                Message message = Message.obtain();
                message.what = 10;
                message.obj = results;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Logger.logHttp("getUploadImagesFileName onFailure1");
        // Network and HTTP failures also count as null entries, so a failed request never stalls
        // the batch.
        results.add(null);
        if (results.size() == paths.size()) {
            CommonUtils.uploadTokens = results;
            Message message = Message.obtain();
            message.what = 10;
            message.obj = results;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.logHttp("getUploadImagesFileName onFailure2");
        results.add(null);
        if (results.size() == paths.size()) {
            CommonUtils.uploadTokens = results;
            Message message = Message.obtain();
            message.what = 10;
            message.obj = results;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.logHttp("getUploadImagesFileName onFailure3");
        results.add(null);
        if (results.size() == paths.size()) {
            CommonUtils.uploadTokens = results;
            Message message = Message.obtain();
            message.what = 10;
            message.obj = results;
            handler.sendMessage(message);
        }
    }
}
