package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * Header view references of a section (insurance or repair), kept in the header's tag;
 * the adapters only ever write sectionTitle.
 */
class InsuranceSectionHolder {
	TextView sectionTitle;
	TextView sectionSummary;

}
