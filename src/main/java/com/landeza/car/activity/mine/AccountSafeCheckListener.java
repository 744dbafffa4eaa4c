package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogChoiceCallback;

class AccountSafeCheckListener implements DialogChoiceCallback {
    final AccountSafeActivity activity;

    AccountSafeCheckListener(AccountSafeActivity accountsafeactivity) {
        activity = accountsafeactivity;
    }

    /**
     * A failed check unbinds with type "3" and returns false. The check is never skipped.
     */
    @Override
    public boolean onCheckFailed() {
        activity.unbindAccount("3");
        return false;
    }

    @Override
    public boolean shouldSkipCheck() {
        return false;
    }
}
