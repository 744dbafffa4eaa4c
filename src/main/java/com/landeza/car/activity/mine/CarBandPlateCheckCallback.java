/*
 * Reads the reply to a plate-and-series check for CarBandPActivity and calls onModifySuccess or
 * showModifyFailed depending on the reply's keys. An "isAppeal" value other than "true" instead
 * shows a toast saying the plate and series are already bound to someone else. Parse errors and
 * indexed replies count as failures.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarBandPlateCheckCallback implements TextSelectCallback {

    private final CarBandPActivity activity;

    CarBandPlateCheckCallback(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // Closed first so that the dialog disappears on every reply, including parse failures.
        activity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(text);
            // Reply shapes are checked in order: "exists", then "isAppeal", then an exact "{}"
            // body. An "exists" that is not "true" fails, as does any other body.
            if (object.has("exists") || object.has("isAppeal")) {
                // "exists" takes priority when both keys are present, so "isAppeal" is read only
                // when "exists" is absent.
                if (object.has("exists")) {
                    if ("true".equals(object.getString("exists"))) {
                        activity.onModifySuccess();
                    } else {
                        activity.showModifyFailed();
                    }
                } else if (object.has("isAppeal")) {
                    if ("true".equals(object.getString("isAppeal"))) {
                        activity.onModifySuccess();
                    } else {
                        Toast.makeText(activity.mContext, "此车牌号和车系已被他人绑定，" +
                                "若您为此车牌号车主，请联系微信公众号“蓝鲸出行”申诉！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    activity.showModifyFailed();
                }
            } else if ("{}".equals(text)) {
                activity.onModifySuccess();
            } else {
                activity.showModifyFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showModifyFailed();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        activity.showModifyFailed();
    }
}
