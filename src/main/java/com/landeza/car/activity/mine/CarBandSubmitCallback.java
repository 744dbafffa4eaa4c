/*
 * Handles the server reply to a model update in editMode 1. If isSuccess is 1, a success toast is
 * shown and handler message 1 closes the screen and sends the refresh broadcasts. Any other
 * isSuccess value shows nothing. A JSON error shows a failure toast, and an indexed reply shows
 * one with the returned text appended.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarBandSubmitCallback implements TextSelectCallback {

    private final CarBandModelSelectListener parent;

    CarBandSubmitCallback(CarBandModelSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            JSONObject mResult = object.getJSONObject("result");
            if (mResult.getInt("isSuccess") == 1) {
                Toast.makeText(parent.activity.mContext, "提交成功", Toast.LENGTH_SHORT).show();
                parent.activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(parent.activity.mContext, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        Toast.makeText(parent.activity.mContext,
                "提交失败,错误信息:" + text,
                Toast.LENGTH_SHORT).show();
    }
}
