/*
 * Holds one project row's name text and checkbox, set as the row's tag.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class BaoyangViewHolder {
	TextView nameText;
	CheckBox checkBox;
}
