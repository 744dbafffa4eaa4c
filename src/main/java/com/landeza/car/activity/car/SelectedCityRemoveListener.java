/*
 * Removes one selected-city tag in ViolationAddCityActivity. The tag view leaves the layout and
 * selectedViews, and its city, found by the area and city indexes fixed at creation, is unchecked.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.entitys.ViolationAreas;

import java.util.List;

class SelectedCityRemoveListener implements View.OnClickListener {

    final ViolationAddCityActivity activity;
    final int areaIndex;
    final int cityIndex;

    SelectedCityRemoveListener(ViolationAddCityActivity activity, int areaIndex, int cityIndex) {
        this.activity = activity;
        this.areaIndex = areaIndex;
        this.cityIndex = cityIndex;
    }

    @Override
    public void onClick(View v) {
        activity.selectedCityLayout.removeView(v);
        activity.selectedViews.remove(v);
        List<ViolationAreas.CitysEntity> citys = activity.areas.get(areaIndex).getCitys();
        citys.get(cityIndex).setChecked(false);
        // The city list is refreshed only when the tag's area is the one on screen; otherwise the
        // adapter is showing another area's cities.
        if (areaIndex == activity.provinceIndex) {
            activity.cityAdapter.setCities(activity.areas.get(areaIndex).getCitys());
        }
    }
}
