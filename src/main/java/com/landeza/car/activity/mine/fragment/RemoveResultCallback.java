/*
 * Checks a removal reply and, only when code is "s_ok" and result.isSuccess is "1", sends message
 * 5 so the notify handler resets paging and reloads.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveResultCallback implements TextSelectCallback {

    final NewsNotifyFragment owner;

    RemoveResultCallback(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onTextSelected(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            if ("s_ok".equals(jo.getString("code"))) {
                JSONObject ja = jo.getJSONObject("result");
                // A missing result or isSuccess key throws JSONException, which is only logged, so
                // nothing reloads.
                if (ja != null && "1".equals(ja.getString("isSuccess"))) {
                    owner.handler.sendEmptyMessage(5);
                }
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
