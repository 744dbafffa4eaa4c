/*
 * Caches the nine child views of one violation row, including the content and empty layouts that
 * ViolateListAdapter toggles.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViolateListHolder {
    TextView statusText;
    ImageView statusIcon;
    TextView moneyText;
    TextView pointsText;
    TextView actText;
    TextView areaText;
    TextView fineTimeText;
    LinearLayout contentLayout;
    RelativeLayout emptyLayout;
}
