/*
 * Handles a tap in the city list of CityPickerPopup: logs two points, reports the tapped city to
 * the picker's callback and closes the popup.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final StringKeyValueCallback callback;
    final CityPickerPopup popup;

    CityItemClickListener(CityPickerPopup cityPickerPopup, StringKeyValueCallback stringKeyValueCallback) {
        this.popup = cityPickerPopup;
        this.callback = stringKeyValueCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NetUtils.logPoint("163-5");
        NetUtils.logPoint("164-8");
        KeyValue keyValue = (KeyValue) this.popup.cityAdapter.getItem(i);
        // Passes null as the first argument, where ProvinceItemClickListener passes "3" for a
        // province.
        this.callback.onKeyValueChosen(null, keyValue);
        this.popup.dismiss();
    }
}
