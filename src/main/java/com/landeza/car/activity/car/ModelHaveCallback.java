/*
 * Sets the global Constant.isFirstLaunch from a server reply. A false "isHaveModel" marks first
 * launch and a true one clears it. A missing key or an unparseable body leaves the flag unchanged,
 * and the error callback clears it.
 */
package com.landeza.car.activity.car;

import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ModelHaveCallback implements TextSelectCallback {
    final SelectCarModelActivity activity;

    ModelHaveCallback(SelectCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("isHaveModel")) {
                // getBoolean accepts a JSON boolean or the strings "true" and "false". Any other
                // value throws and leaves the flag as it was.
                if (!obj.getBoolean("isHaveModel"))
                    Constant.isFirstLaunch = true;
                else
                    Constant.isFirstLaunch = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int position, String response) {
        Constant.isFirstLaunch = false;
    }
}
