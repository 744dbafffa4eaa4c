/*
 * Runs after a password is set in SetPwdActivity. It cancels the activity's toast, then opens
 * RegistConfirmCarActivity if the current user has a car, or RegistAddCarActivity with afterCreate
 * set to 13 if not.
 */
package com.landeza.car.activity.login;

import android.content.Intent;

import com.landeza.car.app.App;

import java.util.ArrayList;

class NavigateAfterSetPwdRunnable implements Runnable {
    final SetPwdActivity activity;
    NavigateAfterSetPwdRunnable(SetPwdActivity activity) {
        this.activity = activity;
    }
    public void run() {
        activity.toast.cancel();
        if (App.currentUser.car != null) {
            // memberCar is created on demand so that carList can be appended to it; a null or
            // empty carList adds nothing.
            if (App.currentUser.memberCar == null) {
                App.currentUser.memberCar = new ArrayList<>();
            }
            if ((App.currentUser.carList != null) && (App.currentUser.carList.size() > 0)) {
                App.currentUser.memberCar.addAll(App.currentUser.carList);
            }
            Intent intent = new Intent(activity, RegistConfirmCarActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, RegistAddCarActivity.class);
            intent.putExtra("afterCreate", 13);
            activity.startActivity(intent);
        }
    }
}
