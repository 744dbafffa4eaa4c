/*
 * Row views kept in the tag; ViolationAdapter hides actionButton for each non-null record.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.Button;
import android.widget.TextView;

class ViolationItemHolder {
	TextView expense;
	TextView score;
	TextView code;
	TextView description;
	TextView statusText;
	TextView address;
	Button actionButton;

}
