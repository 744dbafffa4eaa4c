/*
 * Holds one maintenance row's name text and checkbox, kept in the row's tag.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class MaintenanceViewHolder {
	TextView nameText;
	CheckBox checkBox;
}
