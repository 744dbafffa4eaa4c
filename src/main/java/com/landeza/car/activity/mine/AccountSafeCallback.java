/*
 * Dialog choice callback for AccountSafeActivity: the right choice calls unbindAccount with "4",
 * the left choice does nothing, and both return false.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogChoiceCallback;

class AccountSafeCallback implements DialogChoiceCallback {
    final AccountSafeActivity activity;

    AccountSafeCallback(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        activity.unbindAccount("4");
        return false;
    }
}
