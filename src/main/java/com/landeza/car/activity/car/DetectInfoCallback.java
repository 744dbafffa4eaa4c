/*
 * Parses the detect-info reply: when its code field is s_ok, the result string becomes a
 * DetectInfo stored on the activity, and message 0 is sent so that the handler can render it.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.DetectInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DetectInfoActivity callback
 * 
 */
class DetectInfoCallback implements TextSelectCallback {

    final DetectInfoActivity activity;

    DetectInfoCallback(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

        try {
            JSONObject jsonObj = new JSONObject(text);
            String code = jsonObj.getString("code");
            // Any other code leaves detectInfo unchanged and sends no message.
            if ("s_ok".equals(code)) {
                String result = jsonObj.getString("result");
                Gson gson = new Gson();
                activity.detectInfo = gson.fromJson(result, DetectInfo.class);
                activity.handler.sendEmptyMessage(0);
            }
        }
        catch (JSONException e) {
            // Text that is not JSON, or a missing code or result key, is only logged.
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int index, String text) {}
}
