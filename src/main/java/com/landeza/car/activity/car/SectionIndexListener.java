/*
 * Jumps CarModleActivity's brand list to the first brand under the chosen index letter, using only
 * the first character of the letter string.
 */
package com.landeza.car.activity.car;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class SectionIndexListener implements OnLetterSelectListener {
    final CarModleActivity activity;

    SectionIndexListener(CarModleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String letter) {
        int position;
        if (activity.brandAdapter == null)
            return;
        position = activity.brandAdapter.getPositionForSection(letter.charAt(0));
        // -1 means no brand is filed under that letter, so the list is not moved.
        if (position != -1)
            activity.brandListView.setSelection(position);
    }
}
