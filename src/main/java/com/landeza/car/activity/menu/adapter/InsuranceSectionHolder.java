package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * Header view references; the adapters only ever write sectionTitle.
 */
class InsuranceSectionHolder {
	TextView sectionTitle;
	TextView sectionSummary;

}
