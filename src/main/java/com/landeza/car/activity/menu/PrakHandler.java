/*
 * Applies results on the handler's thread, keyed by msg.what: 1 fills the park data, 2 to 4 show
 * the loaded province, city and district lists, and 5 to 7 apply a picked row. The three levels
 * cascade: a province chosen in case 2 or 5 calls loadCities, whose reply arrives as message 3,
 * and a city chosen there calls loadDistricts, which is answered by message 4. All the state lives
 * in fields of the activity.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PrakHandler extends Handler {
	final PrakActivity activity;

	PrakHandler(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.fillParkData();
			break;
		case 2:
			// With no saved province name the popup starts at its first entry; otherwise the saved
			// name is looked up, shown, and used to load its cities and set provinceId.
			activity.mProvinceList = activity.toNameList(activity.mListProvince);
			if (TextUtils.isEmpty(activity.provinceName)) {
				activity.provincePopup.setItems(activity.mProvinceList, 0);
			} else {
				if (activity.mListProvince.size() > 0) {
					int index = activity.indexOfName(activity.provinceName, activity.mListProvince);
					if(index > activity.mProvinceList.size()){
						index = 0;
					}
					activity.provincePopup.setItems(activity.mProvinceList,index);
					activity.provinceView.setText(activity.provinceName);
					activity.loadCities(activity.mListProvince.get(index).id);
					activity.provinceId = activity.mListProvince.get(index).id;
				}
			}
			break;
		case 3:
			// Same as for provinces: a saved city name selects its row and loads its districts.
			activity.mCityList = activity.toNameList(activity.mListCities);
			if (TextUtils.isEmpty(activity.cityName)) {
				activity.cityPopup.setItems(activity.mCityList, 0);
			} else {
				if(activity.mListCities.size()>0){
					int index = activity.indexOfName(activity.cityName,activity.mListCities);
					activity.cityPopup.setItems(activity.mCityList,index);
					activity.cityView.setText(activity.cityName);
					activity.loadDistricts(activity.mListCities.get(index).id);
					activity.cityId = activity.mListCities.get(index).id;
				}
			}
			break;
		case 4:
			// The last level: a saved district name only selects its row and records its id.
			activity.mDistrictList = activity.toNameList(activity.mListDistrict);
			if (TextUtils.isEmpty(activity.districtName)) {
				activity.districtPopup.setItems(activity.mDistrictList, 0);
			} else {
				if(activity.mDistrictList.size() > 0){
					int index = activity.indexOfName(activity.districtName,activity.mListDistrict);
					activity.districtPopup.setItems(activity.mDistrictList,index);
					activity.districtView.setText(activity.districtName);
					activity.districtId = activity.mListDistrict.get(index).id;
				}
			}
			break;
		case 5:
			// msg.obj must be a boxed Integer index into the shown names, or the cast throws
			// ClassCastException. It is mapped to its row, skipping rows with an empty name.
			int province = (Integer) msg.obj;
			// Example: names empty, A, B with picked index 1 give row 2, which is B. If no row
			// matches, the index is used unchanged as the row number.
			for (int i = 0, n = -1; i < activity.mListProvince.size(); i++)
				if (!TextUtils.isEmpty(activity.mListProvince.get(i).name) && ++n == province) {
					province = i;
					break;
				}
			if (!TextUtils.isEmpty(activity.mListProvince.get(province).name)) {
				activity.provinceView.setText(activity.mListProvince
						.get(province).name);
				activity.loadCities(activity.mListProvince.get(province).id);
				activity.provinceId = activity.mListProvince.get(province).id;
				// A new province clears the previously chosen city and district.
				activity.districtId = activity.cityId = null;
				activity.cityView.setText("");
				activity.districtView.setText("");
			}
			break;
		case 6:
			// Same mapping for cities; picking one reloads the districts and clears only the
			// district, keeping the province.
			int city = (Integer) msg.obj;
			for (int i = 0, n = -1; i < activity.mListCities.size(); i++)
				if (!TextUtils.isEmpty(activity.mListCities.get(i).name) && ++n == city) {
					city = i;
					break;
				}
			if (!TextUtils.isEmpty(activity.mListCities.get(city).name)) {
				activity.cityView.setText(activity.mListCities.get(city).name);
				activity.loadDistricts(activity.mListCities.get(city).id);
				activity.cityId = activity.mListCities.get(city).id;
				// A new city clears the previously chosen district.
				activity.districtId = null;
				activity.districtView.setText("");
			}
			break;
		case 7:
			// Same mapping for districts; nothing below a district needs clearing.
			int district = (Integer) msg.obj;
			for (int i = 0, n = -1; i < activity.mListDistrict.size(); i++)
				if (!TextUtils.isEmpty(activity.mListDistrict.get(i).name) && ++n == district) {
					district = i;
					break;
				}
			if (!TextUtils.isEmpty(activity.mListDistrict.get(district).name)) {
				activity.districtView.setText(activity.mListDistrict.get(district).name);
				activity.districtId = activity.mListDistrict.get(district).id;
			}
			break;
		// Other codes are ignored.
		default:
			break;
		}
	}
}
