/*
 * Hides the soft keyboard for the listener's activity when run. The mileage dialog listener posts
 * it with a delay after cancel.
 */
package com.landeza.car.activity.login;

import com.landeza.car.util.DialogFactory;

class RegistCarInfoMileageDismissRunnable implements Runnable {
    final RegistCarInfoMileageDialogListener listener;

    RegistCarInfoMileageDismissRunnable(RegistCarInfoMileageDialogListener registCarInfoMileageDialogListener) {
        this.listener = registCarInfoMileageDialogListener;
    }

    @Override
    public void run() {
        DialogFactory.hideKeyboard(this.listener.activity);
    }
}
