/*
 * Groups one tag row's name text and checkbox for the tag listeners.
 */
package com.landeza.car.activity.question.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class TagViewHolder{
    TextView tagName;
    CheckBox checkBox;
}
