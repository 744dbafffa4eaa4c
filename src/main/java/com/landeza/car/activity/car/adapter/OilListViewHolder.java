/*
 * Caches one fuel row's date, amount and volume text views.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.TextView;

class OilListViewHolder {
  TextView dateText;
  TextView amountText;
  TextView volumeText;
}
