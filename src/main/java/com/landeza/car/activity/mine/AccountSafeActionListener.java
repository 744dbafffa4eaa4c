/*
 * Dialog choice callback for the account-safety screen: the right-hand choice asks the activity to
 * unbind an account with the argument "2", and the left-hand choice does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogChoiceCallback;

class AccountSafeActionListener implements DialogChoiceCallback {
    final AccountSafeActivity activity;

    AccountSafeActionListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public boolean onRightChoice() {
        activity.unbindAccount("2");
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }
}
