package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * Views of one repair row, kept in the row's tag.
 */
class InsuranceDetailHolder {
	TextView date;
	TextView insurerName;
	TextView extra;
	TextView amount;
	TextView typeLabel;
}
