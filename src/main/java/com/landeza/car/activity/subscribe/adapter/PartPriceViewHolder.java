/*
 * Holds the looked-up views of one item_sub_maintain row for PartPriceAdapter, kept in the row's
 * tag; it adds the no-price section and pre-discount text that NextPartsViewHolder lacks.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PartPriceViewHolder {
    LinearLayout headerLayout;
    LinearLayout noPriceLayout;
    LinearLayout noPriceList;
    LinearLayout firstItemLayout;
    LinearLayout workPriceLayout;

    TextView mileageText;
    TextView descriptionText;
    TextView totalPriceText;

    ImageView checkIcon;

    TextView partNameText;
    TextView originalPriceText;
    TextView payPriceText;

    TextView workPriceText;
    TextView beforeDiscountText;
    RelativeLayout selectLayout;
}
