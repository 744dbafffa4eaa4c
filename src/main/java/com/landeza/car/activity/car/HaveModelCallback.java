/*
 * Sets the shared Constant.isFirstLaunch flag from the server's isHaveModel answer: false sets it
 * true, true sets it false, and a failed request sets it false.
 */
package com.landeza.car.activity.car;

import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class HaveModelCallback implements TextSelectCallback {
    final CarModleOActivity activity;

    HaveModelCallback(CarModleOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        Constant.isFirstLaunch = false;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonobject = new JSONObject(text);
            // A reply without isHaveModel, or one that fails to parse, leaves the flag as it was.
            if (jsonobject.has("isHaveModel")) {
                boolean flag = jsonobject.getBoolean("isHaveModel");
                if (!flag)
                    Constant.isFirstLaunch = true;
                else
                    Constant.isFirstLaunch = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
