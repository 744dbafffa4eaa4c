/*
 * Holds a part row's name view and checkbox, built fresh on every getView.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class PartViewHolder {
    TextView nameView;
    CheckBox checkBox;
}
