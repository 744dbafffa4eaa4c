/*
 * Caches a toll row's five text views in the row's tag.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class TollViewHolder {
	TextView dateText;
	TextView routeText;
	TextView extraText;
	TextView amountText;
	TextView typeText;
}
