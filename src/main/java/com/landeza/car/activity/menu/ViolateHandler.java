/*
 * Drives ViolateActivity's province, city and district pickers and its status label from handler
 * messages. Messages 2, 3 and 4 follow a list load: each rebuilds its picker's names and, if a
 * saved name exists, preselects it and sets the matching id. Messages 5, 6 and 7 carry a picker
 * position in obj, apply the user's choice and clear the levels below it.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ViolateHandler extends Handler {
    final ViolateActivity activity;

    ViolateHandler(ViolateActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.activity.fillViews();
                break;
            case 2:
                this.activity.mProvinceList = this.activity.toNameList(this.activity.mListProvince);
                int index;
                // With no saved province name, the picker starts at its first item and no city
                // load is started.
                if (TextUtils.isEmpty(this.activity.provinceName)) {
                    this.activity.provincePicker.setItems(this.activity.mProvinceList, 0);
                } else if (this.activity.mListProvince.size() > 0) {
                    // indexOfName finds the saved name in the loaded list. An index above the list
                    // size is reset to 0 before use.
                    index = this.activity.indexOfName(this.activity.provinceName, this.activity.mListProvince);
                    if (index > this.activity.mProvinceList.size()) {
                        index = 0;
                    }

                    this.activity.provincePicker.setItems(this.activity.mProvinceList, index);
                    this.activity.provinceView.setText(this.activity.provinceName);
                    // The preselected province's id both starts the city load and becomes
                    // provinceId, so the two match.
                    this.activity.loadCities(this.activity.mListProvince.get(index).id);
                    this.activity.provinceId = this.activity.mListProvince.get(index).id;
                }
                break;
            case 3:
                this.activity.mCityList = this.activity.toNameList(this.activity.mListCities);
                // An empty saved city name leaves the picker on item 0, and no district load is
                // started.
                if (TextUtils.isEmpty(this.activity.cityName)) {
                    this.activity.cityPicker.setItems(this.activity.mCityList, 0);
                } else if (this.activity.mListCities.size() > 0) {
                    // The saved city is matched by name and selected in the picker. Its id is used
                    // for both loadDistricts and cityId.
                    index = this.activity.indexOfName(this.activity.cityName, this.activity.mListCities);
                    this.activity.cityPicker.setItems(this.activity.mCityList, index);
                    this.activity.cityView.setText(this.activity.cityName);
                    this.activity.loadDistricts(this.activity.mListCities.get(index).id);
                    this.activity.cityId = this.activity.mListCities.get(index).id;
                }
                break;
            // District level: this is the last level, so a preselection starts no further load.
            case 4:
                this.activity.mDistrictList = this.activity.toNameList(this.activity.mListDistrict);
                if (TextUtils.isEmpty(this.activity.districtName)) {
                    this.activity.districtPicker.setItems(this.activity.mDistrictList, 0);
                } else if (this.activity.mDistrictList.size() > 0) {
                    index = this.activity.indexOfName(this.activity.districtName, this.activity.mListDistrict);
                    this.activity.districtPicker.setItems(this.activity.mDistrictList, index);
                    this.activity.districtView.setText(this.activity.districtName);
                    this.activity.districtId = this.activity.mListDistrict.get(index).id;
                }
                break;
            // Message 5 is a province pick. obj must be an Integer position, or the cast throws.
            case 5:
                int provincePosition = (Integer) message.obj;
                // The picker position counts only entries with a non-empty name, so it is mapped
                // to the raw list index: with names "", "A", "", "B", position 1 gives index 3. If
                // no match is found, the position is used unchanged.
                for (int i = 0, n = -1; i < this.activity.mListProvince.size(); i++)
                    if (!TextUtils.isEmpty(this.activity.mListProvince.get(i).name) && ++n == provincePosition) {
                        provincePosition = i;
                        break;
                    }
                // A blank name at the mapped index leaves the current province, city and district
                // untouched.
                if (!TextUtils.isEmpty(this.activity.mListProvince.get(provincePosition).name)) {
                    this.activity.provinceView.setText(this.activity.mListProvince.get(provincePosition).name);
                    this.activity.loadCities(this.activity.mListProvince.get(provincePosition).id);
                    this.activity.provinceId = this.activity.mListProvince.get(provincePosition).id;
                    // Changing province clears the city and district, so choices made under
                    // the old province are dropped.
                    this.activity.cityId = this.activity.districtId = null;
                    this.activity.cityView.setText("");
                    this.activity.districtView.setText("");
                }
                break;
            // Message 6 is a city pick, and its position is mapped the same way as for message 5.
            case 6:
                int cityPosition = (Integer) message.obj;
                for (int i = 0, n = -1; i < this.activity.mListCities.size(); i++)
                    if (!TextUtils.isEmpty(this.activity.mListCities.get(i).name) && ++n == cityPosition) {
                        cityPosition = i;
                        break;
                    }
                if (!TextUtils.isEmpty(this.activity.mListCities.get(cityPosition).name)) {
                    this.activity.cityView.setText(this.activity.mListCities.get(cityPosition).name);
                    this.activity.loadDistricts(this.activity.mListCities.get(cityPosition).id);
                    // Changing city clears the district, so a district picked under the old
                    // city is dropped.
                    this.activity.cityId = this.activity.mListCities.get(cityPosition).id;
                    this.activity.districtId = null;
                    this.activity.districtView.setText("");
                }
                break;
            // Message 7 is a district pick, mapped like message 5. It sets only the district text
            // and id, since no level below it needs clearing.
            case 7:
                int districtPosition = (Integer) message.obj;
                for (int i = 0, n = -1; i < this.activity.mListDistrict.size(); i++)
                    if (!TextUtils.isEmpty(this.activity.mListDistrict.get(i).name) && ++n == districtPosition) {
                        districtPosition = i;
                        break;
                    }
                if (!TextUtils.isEmpty(this.activity.mListDistrict.get(districtPosition).name)) {
                    this.activity.districtView.setText(this.activity.mListDistrict.get(districtPosition).name);
                    this.activity.districtId = this.activity.mListDistrict.get(districtPosition).id;
                }
                break;
            // Message 8 indexes statusList directly, with no blank-name mapping, and sets the
            // status label.
            case 8:
                int statusPosition = (Integer) message.obj;
                this.activity.statusView.setText(this.activity.statusList.get(statusPosition));
        }

    }
}
