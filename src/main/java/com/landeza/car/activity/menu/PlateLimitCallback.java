/*
 * Reads residualUpdatePlatNo from a JSON response. When it is above zero, sends code 0 to
 * refreshHandler with a prompt text that embeds the count. A zero or negative count sends nothing,
 * and a missing key or bad JSON is printed as a JSONException.
 */
package com.landeza.car.activity.menu;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class PlateLimitCallback implements com.landeza.car.callback.TextSelectCallback {
    final WebViewActivity activity;

    PlateLimitCallback(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    	
    }

    @Override
    public void onTextSelected(String text) {
       try {
            JSONObject jsonobject = new JSONObject(text);
            if (jsonobject.getInt("residualUpdatePlatNo") > 0) {
                // Message.obtain reuses a pooled Message instead of allocating a new one.
                Message obtain = Message.obtain();
                obtain.what = 0;
                obtain.obj = (new StringBuilder("您还剩余")).append(jsonobject.getInt("residualUpdatePlatNo")).append("次修改车牌机会，点击确定确认修改！").toString();
                activity.refreshHandler.sendMessage(obtain);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
