package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.StoreList;

class PingCeStoreItemClickListener implements AdapterView.OnItemClickListener {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreItemClickListener(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StoreList store = (StoreList) activity.storeAdapter.getItem(position);
		// A null item from the adapter is skipped, so goToMasterSelect always receives a store.
		if (store != null) {
			activity.goToMasterSelect(store);
		}
	}

}
