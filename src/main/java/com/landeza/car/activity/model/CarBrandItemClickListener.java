/*
 * Routes a tap in CarModelActivity's brand list to finishAll. The adapter's items are CarBrand
 * objects indexed by list position, so the tapped row's brand is passed on directly.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener
{
    CarBrandItemClickListener(CarModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Passes the brand at the tapped position to finishAll.
        CarBrand carBrand = (CarBrand) activity.adapter.getItem(position);
        activity.finishAll(carBrand);
    }

    final CarModelActivity activity;
}
