/*
 * On a row tap, reads the CarBrand at that position from CarTypeActivity's adapter and opens the
 * name popup for that brand's id.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypeActivity activity;

    TypeItemClickListener(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrand brand = (CarBrand) activity.adapter.getItem(position);
        activity.showNamePopup(brand.id);
    }
}
