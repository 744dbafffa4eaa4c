/*
 * Jumps the brand list to the first row for the letter chosen in the index bar.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class CarSectionCallback implements OnLetterSelectListener {

    final UpdateCarSeriesActivity activity;

    CarSectionCallback(UpdateCarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String letter) {
        // Only the first character is used, so letter must be non-empty. A result of -1 from the
        // adapter leaves the list where it is.
        int position = activity.brandAdapter.getPositionForSection(letter
                .charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }

}
