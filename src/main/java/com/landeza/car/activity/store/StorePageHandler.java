/*
 * Main-thread handler that turns StorePageFragment's location and network results into screen
 * updates. Each message first hides contentLayout, and only message 3 shows it again. Messages 0
 * and 1 resolve a city, store its id and name in the car prefs and Constant.cityShortName, then
 * load that city's stores. Message 2 passes storePages to the adapter.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;

import java.util.Iterator;

class StorePageHandler extends Handler {
    final StorePageFragment fragment;

    StorePageHandler(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Hiding the layout first means that any later message, even 2 with new stores, hides the
        // layout that message 3 showed.
        fragment.contentLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                // Needs a located province and a non-empty address list. NetUtils.findCity then
                // picks the city from the province, the city and the addresses.
                if (!TextUtils.isEmpty(BaseFragment.mProvince) && fragment.addresses.size() > 0) {
                    fragment.city = NetUtils.findCity(BaseFragment.mProvince, BaseFragment.mCity, fragment.addresses);
                    Constant.cityShortName = fragment.city.id;
                    CommonUtils.saveStringToCarPrefs(Constant.cityShortName, "cityId");
                    CommonUtils.saveStringToCarPrefs(fragment.city.name, "cityName");
                    fragment.loadStores(fragment.city.id);
                }
                return;
            case 1:
                // Needs a located city name and a non-empty cityList. With no exact name match,
                // nothing is saved and no stores load.
                if (!TextUtils.isEmpty(BaseFragment.mCity) && fragment.cityList.size() > 0) {
                    // pick the city entry whose name matches the located city
                    Iterator<KeyValue> it = fragment.cityList.iterator();
                    while (it.hasNext()) {
                        KeyValue temp = it.next();
                        if (BaseFragment.mCity.equals(temp.name)) {
                            fragment.city = temp;
                            Constant.cityShortName = temp.id;
                            CommonUtils.saveStringToCarPrefs(Constant.cityShortName, "cityId");
                            CommonUtils.saveStringToCarPrefs(temp.name, "cityName");
                            fragment.loadStores(temp.id);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                fragment.storeAdapter.setPages(fragment.storePages);
                return;
            case 3:
                fragment.contentLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
