/*
 * Caches an oil record row's four text views so OilRecordAdapter can reuse them.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.TextView;

class OilRecordViewHolder {
    TextView timeView;
    TextView expenseView;
    TextView stationView;
    TextView volumeView;
}
