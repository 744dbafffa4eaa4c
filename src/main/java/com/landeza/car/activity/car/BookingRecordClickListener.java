/*
 * Click handler that PartCheckedListener puts on the reserve button once at least one part is
 * cached; it logs a point pair and opens the account screen.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.menu.AccountActivity;
import com.landeza.car.util.NetUtils;

/**
 * record button click listener
 * 
 */
class BookingRecordClickListener implements android.view.View.OnClickListener {

    final PartCheckedListener partListener;

    BookingRecordClickListener(PartCheckedListener partListener) {
        this.partListener = partListener;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPointPair(109, 4);

        // The activity is reached through the part listener that created this handler.
        Intent intent = new Intent(partListener.activity.mContext, AccountActivity.class);
        partListener.activity.startActivity(intent);
    }
}
