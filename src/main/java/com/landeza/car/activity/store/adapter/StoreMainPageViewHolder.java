/*
 * Holds references to one store card's views so a reused card can reuse them instead of looking
 * each one up again; it has no behaviour, only package-visible fields.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row cache for sa_store_main_page_item, kept as the card's tag.
 */
class StoreMainPageViewHolder {
	ImageView logoImage;
	ImageView titleLogoImage;
	TextView nameText;
	TextView scoreText;
	TextView answerCountText;
	TextView adoptCountText;
	TextView distanceText;
	TextView descriptionText;
	TextView shopNameText;
	TextView reviewTag;
	TextView firstOrderTag;
	TextView reduceTag;
	TextView discountTag;
	TextView couponTag;
	TextView newTag;
	TextView lastMarkText;
	LinearLayout orderShowLayout;
}
