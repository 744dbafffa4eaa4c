/*
 * Holds a care row's thumbnail and three text views so rebinding avoids repeated lookups.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CareViewHolder {
    ImageView imageView;
    TextView titleText, timeText, typeText;
}
