/*
 * Opens the soft keyboard for the popup's search field, using InputMethodManager with SHOW_FORCED.
 * Because it is a Runnable, it can be posted to run later.
 */
package com.landeza.car.activity.model;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
    final SearchAddPopup activity;

    ShowKeyboardTask(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
    }
}
