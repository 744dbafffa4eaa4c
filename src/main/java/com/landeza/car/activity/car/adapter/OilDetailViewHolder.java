/*
 * Caches a fuel row's name text and check icon for reuse.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OilDetailViewHolder {
    TextView nameText;
    ImageView checkIcon;
}
