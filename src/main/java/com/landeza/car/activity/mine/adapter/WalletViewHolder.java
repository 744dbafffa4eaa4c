/*
 * Keeps a wallet row's title, amount, note text and checkbox for reuse when rebinding.
 */
package com.landeza.car.activity.mine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class WalletViewHolder {
    TextView titleText, amountText, contentText;
    CheckBox checkBox;
}
