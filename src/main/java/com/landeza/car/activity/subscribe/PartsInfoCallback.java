/*
 * Handles the refund-parts reply. On "s_ok" it stores the parsed SubscribePartsBack in
 * activity.partsBackInfo and posts message 7, which makes SubscribeHandler call showRefundParts; a
 * parse error or a request error posts message 6 instead.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.SubscribePartsBack;

import org.json.JSONException;
import org.json.JSONObject;

class PartsInfoCallback implements TextSelectCallback{
    final SubscribeInfoNeedPayActivity activity;

    PartsInfoCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(responseText);
            String code = json.getString("code");
            if(TextUtils.equals("s_ok", code)){
                activity.partsBackInfo = App.getGson().fromJson(json.getString("result"), SubscribePartsBack.class);
            }
            // As in OrderInfoCallback, a partsBackInfo left from an earlier call still triggers
            // message 7 when the code is not "s_ok".
            if(activity.partsBackInfo != null){
                activity.handler.sendEmptyMessage(7);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // SubscribeHandler has no case for 6, so this message only hides topFrameLayout
            // through the step that every message runs first.
            activity.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onIndexedTextSelected(int msgHeader, String msgDetail) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(6);
    }
}
