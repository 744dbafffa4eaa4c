/*
 * Turns a tap on a brand row into a model submission for the activity's current category.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;


class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCarModelActivity activity;

    BrandItemClickListener(SelectCarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position indexes straight into activity.brands, so that list has to stay in the
        // same order as the adapter data that ModelHandler binds from it.
        activity.submitCarModel(activity.categoryId, activity.brands.get(position).id);
    }
}
