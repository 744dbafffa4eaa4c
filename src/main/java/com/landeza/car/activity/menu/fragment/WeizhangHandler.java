/*
 * Drives the province, city and district pickers of WeizhangFragment, plus its default date and
 * status text. Messages 2, 3 and 4 arrive once a new provinceItems, cityItems or districtItems
 * list is stored by the list callbacks. Each rebuilds that level's names and, when a located name
 * is set, selects it, shows it, stores its id and loads the next level. Messages 5, 6 and 7 carry
 * a picked index in obj and apply the user's choice at one level, clearing the ids below it.
 * Message 8 sets the status text from statusNames.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class WeizhangHandler extends Handler {
    final WeizhangFragment fragment;

    WeizhangHandler(WeizhangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.fragment.fillDefaultDate();
                break;
            case 2:
                this.fragment.provinceNames = this.fragment.extractNames(this.fragment.provinceItems);
                // With no provinceName from location, the picker only shows the list at index 0;
                // no province text, id or city load is set.
                if (TextUtils.isEmpty(this.fragment.provinceName)) {
                    this.fragment.provincePicker.setItems(this.fragment.provinceNames, 0);
                } else {
                    if (this.fragment.provinceItems.size() > 0) {
                        // The index from indexOfName drives the picker selection, the shown text,
                        // the city load and provinceId together.
                        int provinceIndex = this.fragment.indexOfName(this.fragment.provinceName, this.fragment.provinceItems);
                        if (provinceIndex > this.fragment.provinceNames.size()) {
                            provinceIndex = 0;
                        }
                        this.fragment.provincePicker.setItems(this.fragment.provinceNames, provinceIndex);
                        this.fragment.provinceText.setText(this.fragment.provinceName);
                        this.fragment.loadCities(this.fragment.provinceItems.get(provinceIndex).id);
                        this.fragment.provinceId = this.fragment.provinceItems.get(provinceIndex).id;
                    }
                }
                break;
            case 3:
                this.fragment.cityNames = this.fragment.extractNames(this.fragment.cityItems);
                if (TextUtils.isEmpty(this.fragment.cityName)) {
                    this.fragment.cityPicker.setItems(this.fragment.cityNames, 0);
                } else {
                    if (this.fragment.cityItems.size() > 0) {
                        int cityIndex = this.fragment.indexOfName(this.fragment.cityName, this.fragment.cityItems);
                        this.fragment.cityPicker.setItems(this.fragment.cityNames, cityIndex);
                        this.fragment.cityText.setText(this.fragment.cityName);
                        // As in case 2, the located name picks the entry whose id loads the next
                        // level, here districts, and becomes cityId.
                        this.fragment.loadDistricts(this.fragment.cityItems.get(cityIndex).id);
                        this.fragment.cityId = this.fragment.cityItems.get(cityIndex).id;
                    }
                }
                break;
            case 4:
                this.fragment.districtNames = this.fragment.extractNames(this.fragment.districtItems);
                if (TextUtils.isEmpty(this.fragment.districtName)) {
                    this.fragment.districtPicker.setItems(this.fragment.districtNames, 0);

                } else {
                    // The district level is the last one: only districtText and districtId are set
                    // and nothing further is loaded.
                    if (this.fragment.districtNames.size() > 0) {
                        int currentDistrictIndex = this.fragment.indexOfName(this.fragment.districtName, this.fragment.districtItems);

                        this.fragment.districtPicker.setItems(this.fragment.districtNames, currentDistrictIndex);
                        this.fragment.districtText.setText(this.fragment.districtName);
                        this.fragment.districtId = this.fragment.districtItems.get(currentDistrictIndex).id;
                    }

                }
                break;
            case 5:
                // msg.obj must hold a boxed Integer index into provinceItems; a null obj would
                // throw on unboxing.
                int provinceIndex = (Integer) msg.obj;
                // An entry with an empty name is ignored, leaving the text, ids and city list as
                // they were.
                if (!TextUtils.isEmpty(this.fragment.provinceItems.get(provinceIndex).name)) {
                    this.fragment.provinceText.setText(this.fragment.provinceItems.get(provinceIndex).name);
                    this.fragment.loadCities(this.fragment.provinceItems.get(provinceIndex).id);
                    this.fragment.provinceId = this.fragment.provinceItems.get(provinceIndex).id;
                    // A new province makes any chosen city and district stale, so both ids are
                    // cleared until those pickers set them again.
                    this.fragment.districtId = this.fragment.cityId = null;
                }
                break;
            case 6:
                int cityIndex = (Integer) msg.obj;
                if (!TextUtils.isEmpty(this.fragment.cityItems.get(cityIndex).name)) {
                    this.fragment.cityText.setText(this.fragment.cityItems.get(cityIndex).name);
                    this.fragment.loadDistricts(this.fragment.cityItems.get(cityIndex).id);
                    this.fragment.cityId = this.fragment.cityItems.get(cityIndex).id;
                    // Choosing a city clears only districtId; provinceId stays as it was.
                    this.fragment.districtId = null;
                }
                break;
            case 7:
                // msg.obj must hold a boxed Integer index into districtItems; this level loads no
                // further list.
                int itemIndex = (Integer) msg.obj;
                if (!TextUtils.isEmpty(this.fragment.districtItems.get(itemIndex).name)) {
                    this.fragment.districtText.setText(this.fragment.districtItems.get(itemIndex).name);
                    this.fragment.districtId = this.fragment.districtItems.get(itemIndex).id;
                }
                break;
            case 8:
                int index = (Integer) msg.obj;
                // Case 8 is last, so it needs no break; msg.obj must be an Integer within
                // statusNames.
                this.fragment.statusText.setText(this.fragment.statusNames.get(index));
        }


    }
}
