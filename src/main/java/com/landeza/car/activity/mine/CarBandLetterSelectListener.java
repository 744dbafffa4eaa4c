/*
 * Moves the brand list to the first brand under a tapped index letter. The section's first
 * character goes to brandAdapter.getPositionForSection. A result of -1 means no brand starts with
 * that letter, and the list stays where it is. Calls made before the adapter exists, or with an
 * empty section, return early.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class CarBandLetterSelectListener implements OnLetterSelectListener {

    private final CarBandPActivity activity;

    CarBandLetterSelectListener(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String section) {
        if (activity.brandAdapter == null) {
            return;
        } else {
            if (TextUtils.isEmpty(section))
                return;
            int position = activity.brandAdapter.getPositionForSection(section.charAt(0));
            if (position != -1) {
                activity.brandListView.setSelection(position);
            }

        }
    }
}
