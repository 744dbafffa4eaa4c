/*
 * Caches a message row's time and content views for NewsAdapter.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.TextView;

class NewsViewHolder {
    TextView timeView;
    TextView contentView;
}
