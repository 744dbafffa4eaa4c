/*
 * Header views kept in the tag; OccurrenceAdapter writes only sectionTitle.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class OccurrenceHeaderHolder {
	TextView sectionTitle;
	TextView sectionSummary;

}
