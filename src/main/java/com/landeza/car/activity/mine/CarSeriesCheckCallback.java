/*
 * Reads the server check for CarSeriesPActivity. A passing reply ends with finishSelection; a
 * failing reply, a JSON parse error or an indexed reply ends with finishWithFailure. The rules
 * match CarBandPlateCheckCallback, except that a failing "isAppeal" here fails without a toast and
 * no loading dialog is closed.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CarSeriesCheckCallback implements TextSelectCallback {

    private final CarSeriesPActivity activity;

    CarSeriesCheckCallback(CarSeriesPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            // "exists" or "isAppeal" equal to "true" passes, and other values of those keys
            // fail. An exact "{}" body passes. Anything else fails.
            if (object.has("exists") || object.has("isAppeal")) {
                // When both keys are present, only "exists" is checked.
                if (object.has("exists")) {
                    if ("true".equals(object.getString("exists"))) {
                        activity.finishSelection();
                    } else {
                        activity.finishWithFailure();
                    }
                } else if (object.has("isAppeal")) {
                    if ("true".equals(object.getString("isAppeal"))) {
                        activity.finishSelection();
                    } else {
                        activity.finishWithFailure();
                    }
                }
            } else if ("{}".equals(text)) {
                activity.finishSelection();
            } else {
                activity.finishWithFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.finishWithFailure();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        activity.finishWithFailure();
    }
}
