/*
 * Loads the progress data for CarFargment: on a "s_ok" reply, a non-empty result is parsed into
 * progressData and message 6 is posted, while an empty or missing result posts message 9.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MainProgressRoate;

import org.json.JSONException;
import org.json.JSONObject;

class ProgressRoateCallback implements TextSelectCallback {
    final CarFargment fragment;

    ProgressRoateCallback(CarFargment carFargment) {
        this.fragment = carFargment;
    }

    /**
     * A failed request is ignored; no message is posted.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {

    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            // Any other code, or a reply that fails to parse, posts nothing.
            if (TextUtils.equals("s_ok", object.getString("code"))) {
                if ((object.has("result")) && (!TextUtils.isEmpty(object.getString("result")))) {
                    this.fragment.progressData = App.getGson().fromJson(object.getString("result"),
                            MainProgressRoate.class);
                    fragment.uiHandler.sendEmptyMessage(6);
                } else {
                    fragment.uiHandler.sendEmptyMessage(9);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
