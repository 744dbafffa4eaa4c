/*
 * Scrolls CarModleOActivity's brand list to the first brand filed under a letter picked in the
 * side index.
 */
package com.landeza.car.activity.car;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class CarModleOSectionListener implements OnLetterSelectListener {
    final CarModleOActivity activity;

    CarModleOSectionListener(CarModleOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String letter) {
        if (activity.brandAdapter == null)
            return;
        // Only the letter's first char is used; -1 means no brand has that letter, so the list
        // stays put.
        int position = activity.brandAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1)
            activity.brandListView.setSelection(position);
    }
}
