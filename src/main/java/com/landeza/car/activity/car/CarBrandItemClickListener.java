/*
 * Opens the series popup for the brand tapped in CarModleOActivity's brand list, looking the brand
 * up in brandAdapter by the tapped position and passing its id.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarModleOActivity activity;

    CarBrandItemClickListener(CarModleOActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        CarBrand brand = (CarBrand) activity.brandAdapter.getItem(position);
        activity.showSeriesPopup(brand.id);
    }
}
