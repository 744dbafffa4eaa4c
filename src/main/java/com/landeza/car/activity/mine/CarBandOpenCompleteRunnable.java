/*
 * Delayed step that opens AddCarCompleteActivity with state 1. CarBandCheckCallback schedules it
 * when a car has a model but no purchase date. The carId from the same create4SCar result is
 * passed only when it is non-empty. A JSON error is printed, and the screen is not opened.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

class CarBandOpenCompleteRunnable implements Runnable {

    private final CarBandCheckCallback parent;
    private final JSONObject object;

    CarBandOpenCompleteRunnable(CarBandCheckCallback parent, JSONObject object) {
        this.parent = parent;
        this.object = object;
    }

    public void run() {
        try {
            Intent intent = new Intent(parent.parent.activity.mContext, AddCarCompleteActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("state", 1);
            if (!TextUtils.isEmpty(object.getString("carId"))) {
                extras.putString("car.id", object.getString("carId"));
            }
            intent.putExtras(extras);
            parent.parent.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
