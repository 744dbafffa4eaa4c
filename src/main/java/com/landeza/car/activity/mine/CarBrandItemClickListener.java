/*
 * Responds to a tap on a brand row by reading the CarBrand at that adapter position. It stores the
 * brand's id in activity.selectedBrandId before opening the brand popup for that same id.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {

    final UpdateCarSeriesActivity activity;

    CarBrandItemClickListener(UpdateCarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrand brand = (CarBrand) activity.brandAdapter.getItem(position);
        activity.selectedBrandId = brand.id;
        activity.showBrandPopup(brand.id);
    }

}
