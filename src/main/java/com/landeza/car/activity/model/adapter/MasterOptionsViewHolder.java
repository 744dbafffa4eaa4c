/*
 * Caches the avatar, five star images and text views of one master option row for reuse.
 */
package com.landeza.car.activity.model.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MasterOptionsViewHolder {
	ImageView avatar;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	TextView nameText;

	TextView timeText;

	TextView bandText;
	TextView commentText;

}
