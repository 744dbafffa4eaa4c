/*
 * Caches the title, message and arrow views of one raiders row and keeps the adapter that created
 * it.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RaidersViewHolder {
    TextView titleView;
    TextView messageView;
    ImageView arrowIcon;
    final RaidersListAdapter adapter;

    RaidersViewHolder(RaidersListAdapter adapter) {
        this.adapter=adapter;
    }
}
