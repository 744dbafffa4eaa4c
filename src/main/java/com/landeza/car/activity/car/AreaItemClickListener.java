/*
 * Switches the selected province in ViolationAddCityActivity, so that only one area is checked and
 * the city list shows that area's cities.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.CommonUtils;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final ViolationAddCityActivity activity;

    AreaItemClickListener(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A rapid click reported by CommonUtils.isFastClick, or a click on the row already
        // selected, returns before the adapters are refreshed.
        if (CommonUtils.isFastClick() || activity.provinceIndex == position) {
            return;
        }

        // A negative provinceIndex skips the uncheck step.
        if (activity.provinceIndex >= 0) {
            activity.areas.get(activity.provinceIndex).setChecked(false);
        }

        activity.areas.get(position).setChecked(true);
        activity.provinceAdapter.setProvinces(activity.areas);
        activity.cityAdapter.setCities((activity.areas.get(position).getCitys()));
        // Updated last, so the equality check above compares against the area now shown.
        activity.provinceIndex = position;
    }
}
