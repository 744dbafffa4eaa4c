/*
 * Caches the views of one key-value row so KeyValueAdapter.getView looks them up once per inflated
 * row.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KeyValueViewHolder {
	LinearLayout selectedContainer;
	LinearLayout unselectedContainer;
	ImageView checkIcon;
	TextView primaryText;
	TextView valueText;
}
