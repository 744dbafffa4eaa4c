/*
 * Handles a province tap in CityPickerPopup: highlights the row, re-marks the province adapter
 * with the chosen name, reports the province to the callback with tag "3" and swaps the popup's
 * city list to that province's cities. The popup stays open so a city can be chosen next.
 */
package com.landeza.car.activity.store;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final StringKeyValueCallback callback;
    final Context context;
    final CityPickerPopup popup;

    ProvinceItemClickListener(CityPickerPopup cityPickerPopup, Context context, StringKeyValueCallback stringKeyValueCallback) {
        this.popup = cityPickerPopup;
        this.context = context;
        this.callback = stringKeyValueCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        view.findViewById(R.id.lyt_selected_tv).setBackgroundColor(this.context.getResources().getColor(R.color.item_selected_bg));
        Address address = (Address) this.popup.provinceAdapter.getItem(i);
        // The adapter is given a freshly loaded cached address list together with the chosen name.
        List loadCachedAddresses = NetUtils.loadCachedAddresses();
        this.popup.provinceAdapter.setAddresses(loadCachedAddresses, address.name);
        KeyValue keyValue = new KeyValue(address.id, address.name);
        this.callback.onKeyValueChosen("3", keyValue);
        this.popup.cities = address.city;
        // The global Constant.keyValueList is pointed at the same list, and message 1 follows.
        Constant.keyValueList = this.popup.cities;
        this.popup.handler.sendEmptyMessage(1);
    }
}
