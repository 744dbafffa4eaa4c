/*
 * On any message, records the current time as the last-saved time of the activity's car. The time
 * goes into a preferences file named after the member id, and the message content is ignored.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.app.App;

class RegistAddMileageCarHandler extends Handler {
    final RegistAddMileageActivity activity;

    RegistAddMileageCarHandler(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Store the time this car was saved, keyed by car id in the member's preferences
        if (App.currentUser != null && App.currentUser.memberId != null) {
            // There is one preferences file per member, so each user's timestamps are kept apart.
            // Nothing is written when no member is logged in.
            SharedPreferences sp = this.activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor edit = sp.edit();
            // The car id is the key, so a later save of the same car overwrites the earlier time.
            // activity.car must already be set when the message arrives.
            edit.putLong(this.activity.car.getCarId(), currentTime.longValue());
            // commit writes synchronously and returns whether it succeeded; that result is
            // ignored.
            edit.commit();
        }
    }
}
