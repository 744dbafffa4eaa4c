/*
 * Row views of TimeSlotAdapter, kept as the row's tag so that reused rows skip the lookups.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class TimeSlotViewHolder {
    TextView timeText;
    LinearLayout discountContainer;
    Button bookButton;
}
