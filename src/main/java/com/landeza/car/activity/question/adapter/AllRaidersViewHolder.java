/*
 * Caches the child views of one inflated row, so AllRaidersAdapter looks them up only once.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AllRaidersViewHolder {

	LinearLayout container;
	LinearLayout selectedOverlay;
	ImageView icon;
	TextView nameView;
	TextView detailView;
}
