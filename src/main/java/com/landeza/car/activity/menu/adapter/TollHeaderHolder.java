/*
 * Caches a toll header's title and subtitle views in its tag.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class TollHeaderHolder {
    TextView titleText;
    TextView subtitleText;
}
