package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

/**
 * Views of one repair section header, kept in the header's tag.
 */
class InsuranceSectionHolder {
	TextView sectionTitle;
	TextView sectionSummary;
}
