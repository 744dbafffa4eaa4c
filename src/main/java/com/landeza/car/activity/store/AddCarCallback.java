/*
 * Answers a two-choice dialog: the left choice does nothing, and the right choice opens
 * AddCarActivity with an afterCreate extra of 3.
 */
package com.landeza.car.activity.store;

import android.content.Intent;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.DialogChoiceCallback;

class AddCarCallback implements DialogChoiceCallback {
    final TestStoreDetailActivity activity;

    AddCarCallback(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        // The intent is built from the application context but started from the activity, so no
        // new-task flag is needed.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AddCarActivity.class).putExtra("afterCreate", 3));
        return false;
    }
}
