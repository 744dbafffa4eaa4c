/*
 * Item listener used by the first popup constructor. It looks up the tapped row in the adapter by
 * section and row. If the adapter returns a series, that series goes to selectCallback with null
 * as the second argument, and a null item is skipped. Taps on section headers do nothing.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarSeries;
import com.landeza.car.widget.PinnedHeaderListView;

class CarSeriesItemClickListener2 extends PinnedHeaderListView.OnItemClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesItemClickListener2(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
        CarSeries cs = (CarSeries) owner.adapter.getItem(section, position);
        if (cs != null) {
            owner.selectCallback.onSeriesBrandSelected(cs, null);
        }
    }

    @Override
    public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

    }
}
