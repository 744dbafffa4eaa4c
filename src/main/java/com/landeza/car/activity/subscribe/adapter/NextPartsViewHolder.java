/*
 * Caches the views of one item_sub_maintain row for NextPartsAdapter. The holder is stored in the
 * row's tag so recycled rows skip findViewById, and its fields are filled once, when the row is
 * inflated.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NextPartsViewHolder {
    LinearLayout headerLayout;
    LinearLayout firstItemLayout;
    LinearLayout workPriceLayout;

    TextView mileageText;
    TextView descriptionText;
    TextView totalPriceText;

    ImageView checkIcon;
    View firstDividerView;
    View secondDividerView;

    TextView partNameText;
    TextView oldPriceText;
    TextView payPriceText;

    TextView workPriceText;
    RelativeLayout selectLayout;
}
