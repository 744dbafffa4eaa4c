/*
 * Caches one row's thumbnail and name views, plus the RaidersAdapter that created the holder.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RaidersViewHolder2 {
	ImageView thumbnail;
	TextView nameView;
	final RaidersAdapter adapter;

	RaidersViewHolder2(RaidersAdapter adapter) {
		this.adapter = adapter;
	}
}
