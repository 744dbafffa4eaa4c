/*
 * Handles the car-valuation reply for CarWorthActivity: the loading dialog is closed first, a
 * "s_ok" reply has its result parsed into activity.carWorth and posts message 0, and a JSON error
 * or a failed request posts message 1.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CarWorth;

import org.json.JSONException;
import org.json.JSONObject;

class CarWorthCallback implements TextSelectCallback {
    final CarWorthActivity activity;

    CarWorthCallback(CarWorthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // A failed request shows the server-busy toast as well as posting message 1.
        activity.closeLoadingDialog();
        Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonobject;
            String code;
            jsonobject = new JSONObject(text);
            code = jsonobject.getString("code");
            // Any other code, or a result Gson maps to null, posts no message, so the handler is
            // not told either way.
            if ("s_ok".equals(code)) {
                String result;
                result = jsonobject.getString("result");
                activity.carWorth = App.getGson().fromJson(result, CarWorth.class);
                if (activity.carWorth != null) {
                    activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }


}
