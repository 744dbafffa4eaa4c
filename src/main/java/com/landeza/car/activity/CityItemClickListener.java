/*
 * Handles a tap on a row of the city ListView. It looks up the row's CityData through the list's
 * adapter and passes it to the activity as a KeyValue.
 */
package com.landeza.car.activity;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.Logger;
import com.landeza.car.entitys.CityData;
import com.landeza.car.entitys.KeyValue;

/**
 * *选择城市页面城市列表行单击事件
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    CityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getAdapter on a ListView with header views returns the header-wrapping adapter, so this
        // position, which counts the headers, maps to the right item.
        CityData cityWrapper = (CityData) activity.cityListView.getAdapter()
                                                            .getItem(position);
        Logger.logHttp(cityWrapper.name);
        KeyValue city = new KeyValue(cityWrapper.id, cityWrapper.name);
        activity.selectCity(city);
    }
}
