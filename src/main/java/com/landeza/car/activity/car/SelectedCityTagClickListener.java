/*
 * Removes a city tag from ViolationAddCarActivity: the tag's Province.Citys leaves cities, and the
 * view leaves cityTagGroup.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Province;

class SelectedCityTagClickListener implements View.OnClickListener {

    final ViolationAddCarActivity activity;

    SelectedCityTagClickListener(ViolationAddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("175-6");
        Province.Citys citys = (Province.Citys) v.getTag();
        activity.cities.remove(citys);
        // The add button is detached first and re-added only when no city remains, so it appears
        // only in an empty group; addView on a view that still has a parent would throw.
        if (activity.addCityButton.getParent() != null) {
            activity.cityTagGroup.removeView(activity.addCityButton);
        }
        if (activity.cities.size() < 1) {
            activity.cityTagGroup.addView(activity.addCityButton);
        }
        activity.cityTagGroup.removeView(v);
    }
}
