package com.landeza.car.activity.car;

import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the mileage field (of the car tab or of the older car tab
 * NewCarTestFragment). Flag 2 is SHOW_FORCED.
 */
class ShowKeyboardRunnable implements Runnable {
    final CarFargment fragment;
    final NewCarTestFragment testFragment;

    ShowKeyboardRunnable(CarFargment fragment) {
        this.fragment = fragment;
        this.testFragment = null;
    }

    ShowKeyboardRunnable(NewCarTestFragment fragment) {
        this.fragment = null;
        this.testFragment = fragment;
    }

    @Override
    public void run() {
        if (testFragment != null) {
            ((InputMethodManager) testFragment.getActivity().getSystemService("input_method")).showSoftInput(
                testFragment.mileageEdit, 2);
            return;
        }
        ((InputMethodManager) fragment.getActivity().getSystemService("input_method")).showSoftInput(
            fragment.mileageEdit, 2);
    }
}
