/*
 * Groups a row's container layout with five text views: time, title, remark, amount and status.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RowViewHolder {
    RelativeLayout container;
    TextView timeText, titleText, remarkText, amountText, statusText;
}
