/*
 * Row views kept in the tag; FuelAdapter never sets extra's text.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class FuelItemHolder {
	TextView date;
	TextView extra;
	TextView amount;
	TextView mileageText;
	TextView typeLabel;
}
