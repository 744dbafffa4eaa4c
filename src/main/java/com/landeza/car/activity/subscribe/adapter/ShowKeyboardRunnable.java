/*
 * Posted by showMileageDialog with a 100 ms delay, it asks the input method manager to force the
 * soft keyboard open for the adapter's current mileage field.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final NextPartsAdapter outerAdapter;

    ShowKeyboardRunnable(NextPartsAdapter nextPartsAdapter) {
        outerAdapter = nextPartsAdapter;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) outerAdapter.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(outerAdapter.mileageEdit, InputMethodManager.SHOW_FORCED);
    }
}
