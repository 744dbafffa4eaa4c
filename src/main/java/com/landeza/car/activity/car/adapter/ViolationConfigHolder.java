/*
 * Caches the brand image, plate, cities and edit views of one config row.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViolationConfigHolder {
    ImageView brandImage;
    TextView plateText;
    TextView citysText;
    TextView editButton;
}
