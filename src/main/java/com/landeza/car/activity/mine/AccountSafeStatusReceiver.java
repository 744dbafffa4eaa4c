/*
 * Keeps the account-security screen's phone account in step with a broadcast. On each non-null
 * intent, onReceive makes sure an AccountStatus for the phone exists in the activity's list,
 * creating it if needed. It then updates that account, refreshes the phone view and saves the same
 * number under "username" in the private "CAR" preferences.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.entitys.AccountStatus;

class AccountSafeStatusReceiver extends BroadcastReceiver {

    private final AccountSafeActivity activity;

    AccountSafeStatusReceiver(AccountSafeActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The entry is created only when none exists, so later broadcasts update the same
            // object instead of adding more entries.
            if (activity.phoneAccount == null) {
                activity.phoneAccount = new AccountStatus();
                activity.accountList.add(activity.phoneAccount);
                // This is a reference comparison. When the current user's account list is the very
                // list the activity shows, the entry was already added just above, and a second
                // add would list it twice.
                if (App.currentUser.account != activity.accountList)
                    App.currentUser.account.add(activity.phoneAccount);
            }
            // Type "1" and the new number (kept in Constant.deviceId by the phone screens) are set on
            // every broadcast.
            activity.phoneAccount.setType("1");
            activity.phoneAccount.setAccount(Constant.deviceId);
            activity.refreshPhoneView();
            activity.mSp = activity.getSharedPreferences("CAR", Context.MODE_PRIVATE);
            activity.mEditor = activity.mSp.edit();
            activity.mEditor.putString("username", Constant.deviceId);
            activity.commitEditor();
        }
    }
}
