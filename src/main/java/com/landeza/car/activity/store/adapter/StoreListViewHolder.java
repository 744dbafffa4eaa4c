/*
 * Caches one store row's views, so StoreListAdapter's getView looks them up once per inflated row
 * and reuses them through the row's tag.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StoreListViewHolder {

    ImageView logoView;

    TextView nameView;

    TextView scoreView;

    TextView orderCountView;

    TextView addressView;

    TextView distanceView;

    /**
     * Holds the same distance text as distanceView, but it is hidden on every bind.
     */
    TextView distanceLabel;

    TextView lastHint;

    LinearLayout activityContainer;

    RelativeLayout activityLayout;
}
