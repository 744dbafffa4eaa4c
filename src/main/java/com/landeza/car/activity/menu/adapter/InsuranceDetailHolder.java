package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * View references for an insurance or repair row, looked up once per inflated view
 * and kept in the row's tag.
 */
class InsuranceDetailHolder {
	TextView date;
	TextView extra;
	TextView amount;
	TextView insurerName;
	TextView typeLabel;
}
