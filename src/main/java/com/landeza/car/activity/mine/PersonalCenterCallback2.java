/*
 * Converts the result object of a JSON reply into a PersonalCenter with Gson and stores it on
 * ActiveActivity. It then posts message 0 to the activity's handler, so the views can be updated
 * on that handler's thread.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class PersonalCenterCallback2 implements TextSelectCallback {
    final ActiveActivity activity;

    PersonalCenterCallback2(ActiveActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            // 解析出会员
            JSONObject responseJson = new JSONObject(text);
            JSONObject resultJson = responseJson.getJSONObject("result");
            Gson gson = new Gson();
            // The result object is turned back into a string, and the token subclass supplies
            // PersonalCenter as the target type for Gson.
            activity.personalCenter = gson.fromJson(resultJson.toString(),
                    new PersonalCenterTypeToken2(this).getType());
            activity.handler.sendEmptyMessage(0);

        } catch (Exception e) {
            // Every parse failure is only printed; no message is sent, so the handler is never
            // told.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
