/*
 * Row views kept in the tag; InsuranceAdapter never sets extra's text.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class InsuranceItemHolder {
	TextView date;
	TextView extra;
	TextView amount;
	TextView insurerName;
	TextView typeLabel;
}
