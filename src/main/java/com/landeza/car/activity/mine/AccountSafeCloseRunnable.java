/*
 * Closes the loading dialog of the AccountSafeActivity it holds whenever it is run.
 */
package com.landeza.car.activity.mine;

class AccountSafeCloseRunnable implements Runnable {
    final AccountSafeActivity activity;

    AccountSafeCloseRunnable(AccountSafeActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public void run() {
        activity.closeLoadingDialog();
    }
}
