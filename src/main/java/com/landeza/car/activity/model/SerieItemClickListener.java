/*
 * On a row tap, takes the CarBrand at that position from CarSerieActivity's adapter and passes it
 * to startCarModel.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class SerieItemClickListener implements AdapterView.OnItemClickListener {
    final CarSerieActivity activity;

    SerieItemClickListener(CarSerieActivity car) {
        this.activity = car;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrand carBrand = (CarBrand) activity.adapter.getItem(position);
        activity.startCarModel(carBrand);
    }
}
