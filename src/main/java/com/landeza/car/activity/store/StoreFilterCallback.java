/*
 * Applies a filter choice from the store screen's picker to the SA and store fragments, then
 * updates the sort label.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;

import com.landeza.car.activity.store.fragment.SaFragment;
import com.landeza.car.activity.store.fragment.StoreFragment;
import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.entitys.KeyValue;

class StoreFilterCallback implements StringKeyValueCallback {

	final StoreActivity activity;
	
	StoreFilterCallback(StoreActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onKeyValueChosen(String type, KeyValue kv) {
		// An empty type means an area was chosen: its name is shown and sent, with the current
		// sort, to both fragments. Type "3" only records an address name. Any other type becomes
		// the new sort and is sent with no area.
		if (TextUtils.isEmpty(type)) {
			activity.locationText.setText(kv.name);
			((SaFragment) activity.fragments.get("TAG_SA")).onKeyValueChosen(activity.sortType, kv);
			((StoreFragment) activity.fragments.get("TAG_STORE")).onKeyValueChosen(activity.sortType, kv);
			activity.areaName = kv.name;
		} else {
			if ("3".equals(type)) {
				activity.addressName = kv.name;
			} else {
				activity.sortType = type;
				((StoreFragment) activity.fragments.get("TAG_STORE")).onKeyValueChosen(activity.sortType, null);
				((SaFragment) activity.fragments.get("TAG_SA")).onKeyValueChosen(activity.sortType, null);
			}
		}
		
		// A sort of "1" or none gives a nearness label chosen by tab 1 or tab 2; any other sort
		// shows the top-rated label. For example, type "2" chosen on tab 1 shows "评分最高".
		if (TextUtils.isEmpty(activity.sortType) || "1".equals(activity.sortType)) {
			if (StoreActivity.currentTab == 1)
				activity.sortLabel.setText("附近人员");
			else if (StoreActivity.currentTab == 2)
				activity.sortLabel.setText("附近店铺");
		} else
			activity.sortLabel.setText("评分最高");
	}
}
