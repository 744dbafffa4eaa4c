/*
 * Caches the views of one address row so getView looks them up only once per inflated row.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AddressViewHolder {
	LinearLayout selectedContainer;
	LinearLayout unselectedContainer;
	ImageView checkIcon;
	TextView primaryText;
	TextView secondaryText;
}
