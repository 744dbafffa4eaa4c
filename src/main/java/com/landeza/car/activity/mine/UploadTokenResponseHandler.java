/*
 * Reads the tokenUrl reply requested by UploadHandler code 0 and, when code is s_ok, hands the
 * parsed GetFileName on as code 1 for the actual upload.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.google.gson.Gson;
import com.landeza.car.entitys.GetFileName;
import com.landeza.car.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UploadTokenResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

    final UploadHandler handler;

    UploadTokenResponseHandler(UploadHandler uploadHandler) {
        this.handler = uploadHandler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        super.onSuccess(statusCode, headers, result);
        Logger.logHttp(result.toString());

        try {
            String code = result.getString("code");
            // Any other code, or a reply missing code or result, sends nothing, so the upload
            // stops without a message.
            if ("s_ok".equals(code)) {
                Gson gson = new Gson();
                // Gson reads the result value, taken as a string, into the key, token, filePath
                // and thumb used by the upload and the final URL.
                GetFileName mName = gson.fromJson(result.getString("result"), GetFileName.class);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = mName;
                // The message goes to the activity's resultHandler, not to the handler field of this
                // object.
                handler.activity.resultHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
