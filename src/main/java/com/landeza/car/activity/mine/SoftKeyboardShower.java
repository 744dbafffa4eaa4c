/*
 * Asks the input method service to open the keyboard for the activity's inputEdit with
 * SHOW_FORCED, which opens it even without an explicit user request; as a Runnable it can be
 * posted to run later.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for inputEdit when run.
 */
class SoftKeyboardShower implements Runnable {

    final PersonalIconActivity activity;

    SoftKeyboardShower(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_FORCED);

    }
}
