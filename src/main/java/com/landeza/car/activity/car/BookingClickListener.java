/*
 * Click handler that PartCheckedListener puts on the reserve button while no part is cached; it
 * logs a point pair and calls the detect-info screen's reserve action.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;

/**
 * only reserve button click
 * 
 */
class BookingClickListener implements android.view.View.OnClickListener {

    final PartCheckedListener partListener;

    BookingClickListener(PartCheckedListener partListener) {
        this.partListener = partListener;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPointPair(109, 3);

        partListener.activity.onReserveClick();
    }
}
