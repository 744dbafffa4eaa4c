/*
 * Turns the reply of a model check into onModelUpdated or onModelUpdateFailed on
 * CarModleOActivity. An "exists" key takes precedence over "isAppeal", and each counts as success
 * only when its string value is "true". A reply with neither key succeeds only if it is exactly
 * "{}".
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModelExistCallback implements TextSelectCallback {
    final CarModleOActivity activity;

    ModelExistCallback(CarModleOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        activity.onModelUpdateFailed();
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonobject = new JSONObject(text);
            // Tests key presence, not value, so {"exists":"false"} takes the exists branch and
            // fails without looking at isAppeal.
            if (jsonobject.has("exists") || jsonobject.has("isAppeal")) {
                if (jsonobject.has("exists")) {
                    String exists = jsonobject.getString("exists");
                    if ("true".equals(exists))
                        activity.onModelUpdated();
                    else
                        activity.onModelUpdateFailed();
                } else if (jsonobject.has("isAppeal")) {
                    String isAppeal = jsonobject.getString("isAppeal");
                    if ("true".equals(isAppeal))
                        activity.onModelUpdated();
                    else
                        activity.onModelUpdateFailed();
                } else {
                    activity.onModelUpdateFailed();
                }
            } else {
                // Compares the raw text, so "{ }" or a reply with other keys fails; for example
                // {"msg":"x"} calls onModelUpdateFailed.
                if ("{}".equals(text))
                    activity.onModelUpdated();
                else
                    activity.onModelUpdateFailed();
            }
        } catch (JSONException e) {
            // Text that is not valid JSON is also reported as a failure.
            e.printStackTrace();
            activity.onModelUpdateFailed();
        }
    }

}
