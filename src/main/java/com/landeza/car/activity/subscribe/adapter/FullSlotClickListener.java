/*
 * TimeSlotAdapter puts this click handler on the booking buttons of full or passed slots; a click
 * on it does nothing.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class FullSlotClickListener implements View.OnClickListener {
    final TimeSlotAdapter adapter;

    FullSlotClickListener(TimeSlotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
