/*
 * Caches a section header's title and subtitle views in the header's tag for reuse.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class AccountHeaderHolder {
	TextView titleText;
	TextView subtitleText;
}
