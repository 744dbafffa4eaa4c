package com.landeza.car.activity.car;

import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the mileage field. Flag 2 is SHOW_FORCED.
 */
class ShowKeyboardRunnable implements Runnable {
    final CarFargment fragment;

    ShowKeyboardRunnable(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).showSoftInput(
            fragment.mileageEdit, 2);
    }
}
