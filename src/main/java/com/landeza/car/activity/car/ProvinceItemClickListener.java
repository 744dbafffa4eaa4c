/*
 * On a province click in ViolationCityActivity, requests that province's cities by id and resets
 * the cities list. It then calls loadCities for each provinceList entry whose name matches the
 * clicked item's name.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.Province;

import java.util.ArrayList;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    final ViolationCityActivity activity;

    ProvinceItemClickListener(ViolationCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("174-2");
        KeyValue item = (KeyValue) activity.provinceAdapter.getItem(position);
        activity.requestCities(item.id);
        // A fresh list on each click, so this field no longer holds the previous province's
        // cities.
        activity.cities = new ArrayList<>();

        for (int i = 0; i < activity.provinceList.size(); i++) {
            Province p = activity.provinceList.get(i);
            if (p != null && !TextUtils.isEmpty(p.province)) {
                if (item != null && !TextUtils.isEmpty(item.name)) {
                    String regionName = item.name;
                    String provinceStr = p.province;
                    // A province name containing 省 has its last character dropped before matching,
                    // and the clicked name must contain what is left, so a shorter province name
                    // can also match; each matching index calls loadCities, so several matches
                    // load several times.
                    if (p.province.contains("省")) {
                        provinceStr = p.province.substring(0, p.province.length() - 1);
                    }

                    if (regionName.contains(provinceStr)) {
                        activity.loadCities(i);
                    }
                }
            }
        }
    }
}
