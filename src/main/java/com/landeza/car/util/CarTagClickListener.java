/*
 * Makes the tapped car row the only selection. The view's tag is compared with every key of
 * viewsByTag. The matching row gets the selected background and tick, and every other row goes
 * back to white with no tick.
 */
package com.landeza.car.util;

import android.graphics.Color;
import android.view.View;

import com.landeza.car.R;

import java.util.List;
import java.util.Map;

final class CarTagClickListener implements View.OnClickListener {
    final Map viewsByTag;
    final List selectedCars;
    final Map carsById;

    CarTagClickListener(Map carViews, List selectedCar, Map ids) {
        this.viewsByTag = carViews;
        this.selectedCars = selectedCar;
        this.carsById = ids;
    }

    @Override
    public void onClick(View v) {

        String carId = (String) v.getTag();
        for (Object s : viewsByTag.keySet()) {
            View carView = (View) viewsByTag.get(s);
            if (carId.equals(s)) {
                carView.findViewById(R.id.layout_car).setBackgroundResource(R.drawable.car_button_selecter);
                carView.findViewById(R.id.iv_car_selected).setVisibility(View.VISIBLE);
                // Clearing before adding keeps the shared list at one car, the one
                // CarSelectListener later reads at index 0; a tag with no matching key leaves the
                // list unchanged.
                selectedCars.clear();
                selectedCars.add(carsById.get(s));
            } else {
                carView.findViewById(R.id.layout_car).setBackgroundColor(Color.WHITE);
                carView.findViewById(R.id.iv_car_selected).setVisibility(View.GONE);
            }
        }
    }
}
