/*
 * Toggles a city in the currently selected province of ViolationAddCityActivity, adding or
 * removing its tag, with at most three tags at once.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.ViolationAreas;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ViolationAddCityActivity activity;

    CityItemClickListener(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // position indexes the cities of the area at provinceIndex, so a province must already be
        // picked for this lookup to succeed.
        ViolationAreas.CitysEntity item = activity.areas.get(activity.provinceIndex).getCitys().get(position);
        if (item.isChecked()) {
            NetUtils.logPoint("207-2");
            item.setChecked(false);
            activity.removeCityTag(activity.provinceIndex, position);
        } else {
            NetUtils.logPoint("207-1");
            // The limit is checked only when selecting: with three tags already in selectedViews,
            // a fourth pick shows a toast and returns before the item is checked.
            if (activity.selectedViews.size() >= 3) {
                Toast.makeText(activity, "无法选择更多的城市", Toast.LENGTH_SHORT).show();
                return;
            }
            item.setChecked(true);
            activity.addCityTag(activity.provinceIndex, position);
        }

        // Re-sets the city list so the adapter redraws the changed check state.
        activity.cityAdapter.setCities((activity.areas.get(activity.provinceIndex).getCitys()));
    }
}
