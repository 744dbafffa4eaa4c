/*
 * Handles a tap on a row of the brand popup's list: it takes the CarBrand at that position from
 * the popup's adapter and reports it to the series callback, passing null as the series.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class BrandItemClickListener2 implements AdapterView.OnItemClickListener {
    final BrandPopWin popup;

    BrandItemClickListener2(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrand brand = (CarBrand) popup.adapter.getItem(position);
        popup.seriesListener.onSeriesBrandSelected(null, brand);
    }
}
