/*
 * Plain container for one store row's views. StoreListAdapter.getView fills every field by id and
 * sets the holder as the row's tag, and ExpandClickListener reads the expand layout, arrow, bottom
 * views and activity layout from it.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.widget.AutoViewGroup;
import com.landeza.car.widget.ExpandLayout;

class StoreItemHolder {
    ImageView logoImage;
    TextView nameText;
    TextView distanceText;
    TextView orderCountText;
    ImageView arrowImage;
    TextView missingText;
    AutoViewGroup partsView;
    View expandDivider;
    TextView statusText;
    TextView payableText;
    TextView originalPriceText;
    TextView payPriceText;
    LinearLayout activityLayout;
    ExpandLayout expandLayout;
    ImageView bottomImage;
    View bottomDivider;
}
