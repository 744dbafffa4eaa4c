/*
 * Caches the eleven child views of one store row, filled by StoreListAdapter.getView on inflation
 * and read back from the view's tag on reuse.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StoreListHolder {
    ImageView logoImage;
    TextView nameText;
    TextView scoreText;
    TextView orderCountText;
    TextView addressText;
    TextView distanceText;
    TextView distanceLabel;
    LinearLayout activityContainer;
    TextView lastBadge;
    RelativeLayout activityLayout;
    ImageView appointmentIcon;
}
