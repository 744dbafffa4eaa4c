package com.landeza.car.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

/**
 * Tap on a series: toasts its name and logs point "4-2". It submits at once when thirdData exists;
 * otherwise it goes on with the selected series.
 */
class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarSeriesActivity activity;

    CarBrandItemClickListener(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final CarBrand item = (CarBrand) activity.seriesAdapter.getItem(position);
        Toast.makeText(activity.mContext, item.name, Toast.LENGTH_SHORT).show();
        NetUtils.logPoint("4-2");
        if (activity.thirdData != null) {
            activity.submitMemberInfo(item.id);
        } else {
            activity.onSeriesSelected((CarBrand) activity.seriesAdapter.getItem(position));
        }
    }
}
