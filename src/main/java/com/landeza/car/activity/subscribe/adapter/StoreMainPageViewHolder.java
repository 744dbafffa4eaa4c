/*
 * Holds references to one grid cell's views so a reused cell can read them back from its tag
 * instead of looking each one up again; it carries no logic.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cell cache for gridview_store_main_page_item, kept as the cell's tag.
 */
class StoreMainPageViewHolder {
    ImageView logoImage;
    ImageView typeImage;
    TextView nameText;
    TextView answerText;
    TextView orderCountText;
    TextView descriptionText;
    TextView seniorTag;
    TextView silverTag;
    TextView goldTag;
    LinearLayout secondBar;
    LinearLayout firstBar;
    RelativeLayout scoreLayout;
}
