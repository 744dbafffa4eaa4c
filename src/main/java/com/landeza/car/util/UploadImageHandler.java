/*
 * Receives the result of one file upload and reports it. On success it appends imageHost + "/" +
 * key + thumb to the batch's URL list, and on any failure it appends "". Either way it publishes
 * the list as CommonUtils.uploadedUrls and sends message 11 to handler. Each instance serves one
 * file, while urls is shared across the batch started by CommonUtils.uploadFiles, so receivers get
 * a message for each file that finishes.
 */
package com.landeza.car.util;

import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.landeza.car.action.Constant;
import com.landeza.car.entitys.GetFileName;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UploadImageHandler extends JsonHttpResponseHandler {
    final GetFileName uploadedFile;
    /**
     * Shared with the other uploads of the same batch; entries appear in completion order.
     */
    final List urls;
    final Handler handler;
    UploadImageHandler(GetFileName uploadedFile, List urls,Handler handler) {
        this.uploadedFile = uploadedFile;
        this.urls = urls;
        this.handler = handler;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Logger.logHttp("成功");
            try {
                String uploadThumb = uploadedFile.thumb;
                // For example, key "k1" and thumb "_t" give imageHost/k1_t. A response without key
                // throws, is caught, and adds no entry and sends no message.
                String url = Constant.imageHost +"/"+ response.getString("key") +uploadThumb;
                urls.add(url);
                CommonUtils.uploadedUrls = urls;
                Message message = Message.obtain();      //通知图片上传完成
                message.what = 11;
                handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Logger.logHttp("上传图片失败");
        // Any failure still adds an entry, so the batch list stays as long as the number of
        // finished files.
        urls.add("");
        CommonUtils.uploadedUrls = urls;
        Message message = Message.obtain();      //通知图片上传完成
        message.what = 11;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
            Logger.logHttp("上传图片失败");
            urls.add("");
            CommonUtils.uploadedUrls = urls;
            Message message = Message.obtain();      //通知图片上传完成
            message.what = 11;
            handler.sendMessage(message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Logger.logHttp("上传图片失败");
        urls.add("");
        CommonUtils.uploadedUrls = urls;
        Message message = Message.obtain();      //通知图片上传完成
        message.what = 11;
        handler.sendMessage(message);
    }
}
