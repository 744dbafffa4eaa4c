/*
 * Ends the car info flow after the member car refresh. Both paths close the loading dialog, open
 * the main screen and finish the activity. The success path first records the current time under
 * the car's id in the member's preferences file.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

class RegistCarInfoNavigateCallback implements TextSelectCallback {
    final RegistCarInfoCarCallback callback;

    RegistCarInfoNavigateCallback(RegistCarInfoCarCallback registCarInfoCarCallback) {
        this.callback = registCarInfoCarCallback;
    }

    @Override
    public void onIndexedTextSelected(int position, String text) {
        // The failure path still moves on to the main screen, but it does not stamp a save time.
        this.callback.activity.closeLoadingDialog();
        this.callback.activity.startActivity(new Intent(this.callback.activity, MainActivity.class));
        this.callback.activity.finish();
    }

    @Override
    public void onTextSelected(String text) {
        this.callback.activity.closeLoadingDialog();
        // Store the time this car was saved, keyed by car id in the member's preferences
        if (!(App.currentUser == null || App.currentUser.memberId == null)) {
            SharedPreferences sp = this.callback.activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong(this.callback.activity.car.getCarId(), currentTime.longValue());
            // commit writes synchronously, before the next screen is started.
            edit.commit();
        }
        this.callback.activity.startActivity(new Intent(this.callback.activity, MainActivity.class));
        this.callback.activity.finish();
    }
}
