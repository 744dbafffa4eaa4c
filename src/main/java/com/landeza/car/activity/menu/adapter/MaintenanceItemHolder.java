/*
 * Row views in the tag; extra holds the type-label view, never written.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class MaintenanceItemHolder {
	TextView sourceTag;
	TextView date;
	TextView partsName;
	TextView amount;
	TextView extra;
	TextView mileage;
}
