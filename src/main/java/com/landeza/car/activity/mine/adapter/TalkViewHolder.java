/*
 * Caches a talk row's three text views so TalkAdapter can reuse rows.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.TextView;

class TalkViewHolder {
	TextView titleView;
	TextView dateView;
	TextView typeView;
}
