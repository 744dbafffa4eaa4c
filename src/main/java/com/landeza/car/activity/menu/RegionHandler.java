/*
 * Applies ClaimActivity's region and liability data on the handler thread, chosen by msg.what.
 * Codes 2 to 4 turn freshly loaded province, city and district lists into picker names. When a
 * saved name exists, they preselect it and request the next level's list. Codes 5 to 7 apply a
 * user's pick from those pickers and clear the levels below it. Code 0 loads the liability list, 1
 * shows the claim and 8 applies a liability pick.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class RegionHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			// names is filled by the liability list reply, and index 0 is preselected.
			activity.liabilityPopup.setItems(activity.names, 0);
			break;
		case 1:
			activity.showClaimInfo();
			break;
		case 2:
			// 省
			activity.mProvinceList = activity.toNames(activity.mListProvince);
			// With no saved province the picker starts at index 0 and nothing further is
			// requested. Otherwise the saved name is located and shown, and its cities are
			// requested.
			if (TextUtils.isEmpty(activity.provinceName)) {
				activity.provincePopup.setItems(activity.mProvinceList, 0);
			} else {
				if (activity.mListProvince.size() > 0) {
					int loc = activity.indexOfName(activity.provinceName, activity.mListProvince);
					if (loc > activity.mProvinceList.size())
						loc = 0;
					activity.provincePopup.setItems(activity.mProvinceList, loc);
					activity.provinceView.setText(activity.provinceName);
					activity.loadCities(activity.mListProvince.get(loc).id);
					activity.provinceId = activity.mListProvince.get(loc).id;
				}
			}

			break;
		case 3:
			// 市
			activity.mCityList = activity.toNames(activity.mListCities);
			if (TextUtils.isEmpty(activity.cityName)) {
				activity.cityPopup.setItems(activity.mCityList, 0);
			} else {
				if (activity.mListCities.size() > 0) {
					int loc = activity.indexOfName(activity.cityName, activity.mListCities);
					activity.cityPopup.setItems(activity.mCityList, loc);
					activity.cityView.setText(activity.cityName);
					activity.loadDistricts(activity.mListCities.get(loc).id);
					activity.cityId = activity.mListCities.get(loc).id;
				}
			}
			break;
		case 4:
			// 区
			activity.mDistrictList = activity.toNames(activity.mListDistrict);
			if (TextUtils.isEmpty(activity.districtName)) {
				activity.districtPopup.setItems(activity.mDistrictList, 0);
			} else {
				if (activity.mDistrictList.size() > 0) {
					int loc = activity.indexOfName(activity.districtName, activity.mListDistrict);

					activity.districtPopup.setItems(activity.mDistrictList, loc);
					activity.districtView.setText(activity.districtName);
					activity.districtId = activity.mListDistrict.get(loc).id;
				}
			}
			break;
		case 5:
			// 省
			int loc = (Integer) msg.obj;
			// msg.obj is an index that counts only entries with a non-empty name, and the loop
			// converts it to a position in mListProvince. For example, with names "", A, B and loc
			// 1, n becomes 0 at A (i=1) and 1 at B (i=2), so loc becomes 2.
			for (int i = 0, n = -1; i < activity.mListProvince.size(); i++)
				if (!TextUtils.isEmpty(activity.mListProvince.get(i).name) && ++n == loc) {
					loc = i;
					break;
				}

			// If no entry matches, loc keeps the raw index, and an empty name at that position
			// leaves the selection unchanged.
			if (!TextUtils.isEmpty(activity.mListProvince.get(loc).name)) {
				activity.provinceView.setText(activity.mListProvince.get(loc).name);

				activity.loadCities(activity.mListProvince.get(loc).id);

				activity.provinceId = activity.mListProvince.get(loc).id;

				// A new province clears the earlier city and district ids and texts.
				activity.cityId = activity.districtId = null;
				activity.cityView.setText("");
				activity.districtView.setText("");
			}
			break;
		case 6:
			// 市
			loc = (Integer) msg.obj;
			// Same index conversion as code 5, applied to mListCities.
			for (int i = 0, n = -1; i < activity.mListCities.size(); i++)
				if (!TextUtils.isEmpty(activity.mListCities.get(i).name) && ++n == loc) {
					loc = i;
					break;
				}

			if (!TextUtils.isEmpty(activity.mListCities.get(loc).name)) {

				activity.cityView.setText(activity.mListCities.get(loc).name);

				activity.loadDistricts(activity.mListCities.get(loc).id);

				// Like a province change, picking a city clears districtId.
				activity.cityId = activity.mListCities.get(loc).id;
				activity.districtId = null;
				activity.districtView.setText("");
			}
			break;
		case 7:
			// 区
			loc = (Integer) msg.obj;
			// Same conversion applied to mListDistrict. District is the last level, so nothing
			// below it is cleared.
			for (int i = 0, n = -1; i < activity.mListDistrict.size(); i++)
				if (!TextUtils.isEmpty(activity.mListDistrict.get(i).name) && ++n == loc) {
					loc = i;
					break;
				}
			if (!TextUtils.isEmpty(activity.mListDistrict.get(loc).name)) {

				activity.districtView.setText(activity.mListDistrict.get(loc).name);

				activity.districtId = activity.mListDistrict.get(loc).id;
			}
			break;

		case 8:

			// 责任方
			int index = (Integer) msg.obj;

			// The index points into keyValues, whose names fill the liability picker in the same
			// order.
			activity.liabilityView.setText(activity.keyValues.get(index).name);

			activity.liabilityId = activity.keyValues.get(index).id;

			break;
		}
	}

	final ClaimActivity activity;

	RegionHandler(ClaimActivity activity) {
		this.activity = activity;
	}

}
