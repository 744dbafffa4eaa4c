/*
 * Runs when CarModleActivity's handler receives message 0, which DictionaryCallback posts after
 * filling the brand list: shows the brands and, when no user is logged in, closes the activity
 * with result code 10.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.action.Constant;
import com.landeza.car.app.App;

class CarModleHandler extends Handler {
    final CarModleActivity activity;

    CarModleHandler(CarModleActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                return;
            case 0:
                activity.showBrands();
                if (App.currentUser == null) {
                    activity.setResult(10);
                    activity.finish();
                    // With no current user, isFirstLaunch is also cleared; with a user the
                    // activity stays open and the flag is untouched.
                    Constant.isFirstLaunch = false;
                }
                return;
        }
    }
}
