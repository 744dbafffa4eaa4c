/*
 * Caches a violation row's time, area, act, money and status text views, plus the adapter that
 * created it.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.TextView;

class ViolationResultViewHolder {
  TextView timeText;
  TextView areaText;
  TextView actText;
  TextView moneyText;
  TextView statusText;
  final ViolationResultAdapter adapter;

  ViolationResultViewHolder(ViolationResultAdapter adapter) {
    this.adapter = adapter;
  }
}
