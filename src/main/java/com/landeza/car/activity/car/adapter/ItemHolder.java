/*
 * View holder pairing an icon and a label with the CityListAdapter that created it.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

    ImageView icon;
    TextView label;
    final CityListAdapter owner;

    ItemHolder(CityListAdapter city) {
        owner = city;
    }

}
