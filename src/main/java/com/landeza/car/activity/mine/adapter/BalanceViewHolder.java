/*
 * Caches the three text views of a balance row so recycled rows skip findViewById.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.TextView;

class BalanceViewHolder {
    TextView typeText, timeText, amountText;
}
