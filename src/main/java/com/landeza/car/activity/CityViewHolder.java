/*
 * Caches a city row's name, letter-header and divider views between bindings.
 */
package com.landeza.car.activity;

import android.view.View;
import android.widget.TextView;

final class CityViewHolder {
    View dividerView;
    TextView letterView;
    TextView nameView;
}
