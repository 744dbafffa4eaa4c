/*
 * Reads a maintenance record's comment status and, when it is not yet commented, stores the logo
 * and name on the notify fragment and sends message 2 to open the evaluate screen; otherwise it
 * sends message 3.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateInfoCallback implements TextSelectCallback {
    final NewsNotifyFragment owner;

    EvaluateInfoCallback(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onTextSelected(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            JSONObject result = jo.getJSONObject("result");
            if ("0".equals(result.getString("isComment"))) {
                // logo is optional, so questionId keeps its earlier value when absent; both fields
                // are set before message 2 because the handler reads them as intent extras.
                if (result.has("logo")) {
                    owner.questionId = result.getString("logo");
                }
                owner.answerId = result.getString("name");
                owner.handler.sendEmptyMessage(2);
            } else {
                owner.handler.sendEmptyMessage(3);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String data) {
    }
}
