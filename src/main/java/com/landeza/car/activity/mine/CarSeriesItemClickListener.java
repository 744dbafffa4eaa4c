/*
 * Turns a tap in the series screen's brand list into a loadCarModels call for the CarBrand at that
 * position. The position is looked up directly in brandAdapter, so its items must line up with the
 * list positions.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class CarSeriesItemClickListener implements AdapterView.OnItemClickListener {

    private final CarSeriesPActivity activity;

    CarSeriesItemClickListener(CarSeriesPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrand carBrand = (CarBrand) activity.brandAdapter.getItem(position);
        activity.loadCarModels(carBrand);
    }
}
