/*
 * Applies the accident form's picker state on the handler's thread, keyed by msg.what. What 0, 8
 * and 9 drive the liability field and 1 calls initDate. What 2 to 4 fill the province, city and
 * district popups from the fragment's lists, and 5 to 7 apply a pick the user made. Province and
 * city steps call loadCities and loadDistricts with the chosen id. The fragment's name, id and
 * text fields are shared with those loaders and with the callbacks that post here.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.entitys.KeyValue;

class ChuxianMessageHandler extends Handler {
    final ChuxianFragment fragment;

    ChuxianMessageHandler(ChuxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.liabilityPopup.setItems(fragment.liabilityNames, 0);
                break;

            case 1:
                fragment.initDate();
                break;
            case 2:
                // 初始化省份
                fragment.provinceNames = fragment.extractNames(fragment.provinces);
                // With no saved address the popup starts at the first province. Otherwise
                // indexOfName picks the entry matching address; that province is shown, becomes
                // provinceId and has its cities requested.
                if (TextUtils.isEmpty(fragment.address)) {
                    fragment.provincePopup.setItems(fragment.provinceNames, 0);
                } else {
                    if (fragment.provinces.size() > 0) {
                        int index = fragment.indexOfName(fragment.address, fragment.provinces);
                        if (index > fragment.provinceNames.size()) {
                            index = 0;
                        }
                        fragment.provincePopup.setItems(fragment.provinceNames, index);
                        fragment.provinceView.setText(fragment.provinces.get(index).name);
                        //默认选中，主动查询市
                        fragment.loadCities(fragment.provinces.get(index).id);
                        fragment.provinceId = fragment.provinces.get(index).id;
                    }
                }
                break;
            // What 3 looks up provinceName among the cities, shows the match in cityView and loads
            // that city's districts.
            case 3:
                // 初始化市
                fragment.cityNames = fragment.extractNames(fragment.cities);
                // With an empty provinceName the popup starts at the first city, and nothing is
                // shown or loaded.
                if (TextUtils.isEmpty(fragment.provinceName)) {
                    fragment.cityPopup.setItems(fragment.cityNames, 0);
                } else {
                    if (fragment.cities.size() > 0) {
                        int index = fragment.indexOfName(fragment.provinceName, fragment.cities);
                        fragment.cityPopup.setItems(fragment.cityNames, index);
                        fragment.cityView.setText(fragment.cities.get(index).name);
                        fragment.loadDistricts(fragment.cities.get(index).id);
                        fragment.cityId = fragment.cities.get(index).id;
                    }
                }
                break;
            case 4:
                // 初始化区
                fragment.districtNames = fragment.extractNames(fragment.districts);
                // Districts are matched against cityName; the size check is on districtNames,
                // which was built from districts just above.
                if (TextUtils.isEmpty(fragment.cityName)) {
                    fragment.districtPopup.setItems(fragment.districtNames, 0);
                } else {
                    if (fragment.districtNames.size() > 0) {
                        int index = fragment.indexOfName(fragment.cityName, fragment.districts);
                        fragment.districtPopup.setItems(fragment.districtNames, index);
                        fragment.districtView.setText(fragment.districts.get(index).name);
                        fragment.districtId = fragment.districts.get(index).id;
                    }
                }
                break;
            case 5:
                // 省选择
                int index0 = (Integer) msg.obj;
                for (int i = 0, n = -1; i < fragment.provinces.size(); i++)
                    if (!TextUtils.isEmpty(fragment.provinces.get(i).name) && ++n == index0) {
                        index0 = i;
                        break;
                    }
                if (!TextUtils.isEmpty(fragment.provinces.get(index0).name)) {
                    fragment.provinceView.setText(fragment.provinces.get(index0).name);
                    fragment.loadCities(fragment.provinces.get(index0).id);
                    fragment.provinceId = fragment.provinces.get(index0).id;
                    // City and district belong to the old province, so their ids and texts are
                    // cleared until the user picks again.
                    fragment.cityId = fragment.districtId = null;
                    fragment.cityView.setText("");
                    fragment.districtView.setText("");
                }
                break;
            // A new city reloads the districts and clears districtId and the district text.
            case 6:
                // 市区选择
                int index1 = (Integer) msg.obj;
                // Same mapping as for provinces, over the city list.
                for (int i = 0, n = -1; i < fragment.cities.size(); i++)
                    if (!TextUtils.isEmpty(fragment.cities.get(i).name) && ++n == index1) {
                        index1 = i;
                        break;
                    }
                if (!TextUtils.isEmpty(fragment.cities.get(index1).name)) {
                    fragment.cityView.setText(fragment.cities.get(index1).name);
                    fragment.loadDistricts(fragment.cities.get(index1).id);
                    fragment.cityId = fragment.cities.get(index1).id;
                    fragment.districtId = null;
                    fragment.districtView.setText("");
                }
                break;
            case 7:
                // 县区选择
                int index2 = (Integer) msg.obj;
                // Same mapping again, over the district list; picking a district loads nothing
                // further.
                for (int i = 0, n = -1; i < fragment.districts.size(); i++)
                    if (!TextUtils.isEmpty(fragment.districts.get(i).name) && ++n == index2) {
                        index2 = i;
                        break;
                    }
                if (!TextUtils.isEmpty(fragment.districts.get(index2).name)) {
                    fragment.districtView.setText(fragment.districts.get(index2).name);
                    fragment.districtId = fragment.districts.get(index2).id;
                }
                break;
            case 8:
                // 肇事责任
                int index3 = (Integer) msg.obj;
                fragment.liabilityView.setText(fragment.liabilities.get(index3).name);
                fragment.liabilityId = fragment.liabilities.get(index3).id;
                break;
            case 9:
                // Preset sent by ChuxianKeyValueCallback; a null info, or one with an empty name,
                // leaves the field unchanged.
                KeyValue info = (KeyValue) msg.obj;
                if (info != null && !TextUtils.isEmpty(info.name)) {
                    fragment.liabilityView.setText(info.name);
                    fragment.liabilityId = info.id;
                }
                break;
        }
    }
}
