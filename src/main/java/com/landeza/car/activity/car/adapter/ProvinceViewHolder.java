/*
 * Caches a province row's name text and background frame, along with the adapter that created it.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

class ProvinceViewHolder {
  TextView nameText;
  FrameLayout backgroundLayout;
  final ProvinceAdapter adapter;

  ProvinceViewHolder(ProvinceAdapter adapter) {
    this.adapter = adapter;
  }
}
