/*
 * Caches one KeyValue row's layouts, check icon and texts so KeyValueAdapter skips repeated view
 * lookups.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KeyValueViewHolder {
    LinearLayout hiddenLayout;
    LinearLayout valueLayout;
    ImageView checkIcon;
    TextView extraText;
    TextView nameText;
}
