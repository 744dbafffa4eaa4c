/*
 * Caches a reservation row's type, date, remark and status views.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.TextView;

class ReservationViewHolder {
    TextView typeView;
    TextView planDateView;
    TextView remarkView;
    TextView statusView;
}
