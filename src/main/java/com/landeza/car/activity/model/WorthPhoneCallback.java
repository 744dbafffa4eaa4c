/*
 * Reads a replacement phone number from the response into WorthResultActivity.dialogTip and shows
 * it in the result dialog. Malformed JSON or a failure callback shows the out-of-service-area
 * message instead.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class WorthPhoneCallback implements TextSelectCallback  {
    final WorthResultActivity activity;

    WorthPhoneCallback(WorthResultActivity worth) {
        this.activity = worth;
    }
    @Override
    public void onTextSelected(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("xiaoBaiReplacementPhone") && !TextUtils.isEmpty(json.getString("xiaoBaiReplacementPhone"))) {
                activity.dialogTip = json.getString("xiaoBaiReplacementPhone");
            }
            // Checked second, so replacementPhone overrides xiaoBaiReplacementPhone when both are
            // present and non-empty.
            if (json.has("replacementPhone") && !TextUtils.isEmpty(json.getString("replacementPhone"))) {
                activity.dialogTip = json.getString("replacementPhone");
            }
            // If neither key gives a number and dialogTip was already empty, no dialog is shown at
            // all.
            if (!TextUtils.isEmpty(activity.dialogTip)) {
                activity.showResultDialog("请拨打置换电话：" + activity.dialogTip);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showResultDialog("您所在的地区未纳入蓝鲸出行服务范围，即将开放，敬请期待");
        }
    }

    @Override
    public void onIndexedTextSelected(int i, String body) {
        activity.showResultDialog("您所在的地区未纳入蓝鲸出行服务范围，即将开放，敬请期待");
    }
}
