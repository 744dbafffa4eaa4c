/*
 * Item click listener for CarModleActivity whose onItemClick is empty, so a tap on a list item has
 * no effect.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

class NoopItemClickListener implements AdapterView.OnItemClickListener {
    final CarModleActivity activity;

    NoopItemClickListener(CarModleActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
    }
}
