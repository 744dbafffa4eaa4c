/*
 * Dialog choice callback for AccountSafeActivity. Confirming calls the activity's unbindAccount
 * with the fixed type "3"; the left choice has no effect.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogChoiceCallback;

class AccountSafeCheckListener implements DialogChoiceCallback {
    final AccountSafeActivity activity;

    AccountSafeCheckListener(AccountSafeActivity accountsafeactivity) {
        activity = accountsafeactivity;
    }

    /**
     * The right (confirm) button unbinds with type "3"; both buttons return false.
     */
    @Override
    public boolean onRightChoice() {
        activity.unbindAccount("3");
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }
}
