/*
 * Holds a POI row's title, address and check icon views for reuse.
 */
package com.landeza.car.activity.model.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PoiViewHolder {
	TextView titleText;
	TextView addressText;
	ImageView checkIcon;
}
