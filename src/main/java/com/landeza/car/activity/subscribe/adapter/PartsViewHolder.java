/*
 * A plain holder of view references for one part price row: a header, an expandable activity
 * section, a selectable part row with its original and paid prices and a material list, a totals
 * section, and an expandable section for parts without a price. Its package-private fields are
 * filled by whatever inflates the row. NoPriceExpandClickListener reads noPriceExpand and
 * noPriceArrow from it.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.widget.ExpandLayout;

class PartsViewHolder {

    LinearLayout partsHeader;
    LinearLayout activitySection;
    RelativeLayout activityLayout;
    LinearLayout activityMoreRow;
    ImageView activityArrow;
    TextView activityType;
    TextView activityDescription;
    TextView activityCountText;
    LinearLayout activityExpandList;
    ExpandLayout activityExpand;
    LinearLayout materielRow;
    RelativeLayout selectButtonLayout;
    ImageView selectIcon;
    TextView partName;
    TextView partOriginalPrice;
    TextView partPayPrice;
    RecyclerView materielRecycler;
    LinearLayout totalSection;
    TextView totalOriginalPrice;
    TextView totalPrice;
    TextView workPrice;
    TextView beforeDiscountPrice;
    /**
     * This is the section that NoPriceExpandClickListener opens and closes, using noPriceExpand
     * together with noPriceArrow.
     */
    LinearLayout noPriceSection;
    LinearLayout noPriceContainer;
    ImageView noPriceArrow;
    TextView noPriceCountText;
    ExpandLayout noPriceExpand;
}
