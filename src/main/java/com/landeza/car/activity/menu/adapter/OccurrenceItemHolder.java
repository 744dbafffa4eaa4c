/*
 * Row views kept in the tag; OccurrenceAdapter never sets extra's text.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class OccurrenceItemHolder {
	TextView date;
	TextView extra;
	TextView amount;
	TextView address;
	TextView typeLabel;
	
}
