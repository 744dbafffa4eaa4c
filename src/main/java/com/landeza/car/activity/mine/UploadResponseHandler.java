/*
 * Receives the reply of the file upload started by UploadHandler code 1. On success it logs the
 * end time and posts the image URL to the activity's loadHandler as code 2. The three failure
 * overloads, one per body type the loopj handler may receive, only log, so nothing tells the
 * activity that the upload failed.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.action.Constant;
import com.landeza.car.entitys.GetFileName;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.Logger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final UploadHandler handler;
    /**
     * The GetFileName from the token reply; its thumb is appended to each built URL.
     */
    final GetFileName fileInfo;

    UploadResponseHandler(UploadHandler uploadHandler, GetFileName fileInfo) {
        this.handler = uploadHandler;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // 成功就获取值
        Logger.logHttp("成功");
        handler.activity.logTime("结束时间:" + DateUtils.nowDateTime());
        String url = null;
        try {
            // The URL is imageHost, a slash, the returned key and thumb, e.g. key k1 and thumb T
            // give imageHost/k1T; a reply without key skips the message.
            url = Constant.imageHost + "/" + response.getString("key") + fileInfo.thumb;
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = url;
            handler.activity.loadHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString,
                throwable);
        Logger.logHttp("上传图片失败");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable,
                errorResponse);
        Logger.logHttp("上传图片失败");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                  Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable,
                errorResponse);
        Logger.logHttp("上传图片失败");
    }
}
