package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * View references for an insurance row, looked up once per inflated view.
 */
class InsuranceDetailHolder {
	TextView date;
	TextView extra;
	TextView amount;
	TextView insurerName;
	TextView typeLabel;
}
