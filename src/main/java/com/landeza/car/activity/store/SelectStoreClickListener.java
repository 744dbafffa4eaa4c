/*
 * Opens the store-selection screen and passes the current index info as the "mInfo" extra.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.util.NetUtils;

class SelectStoreClickListener implements View.OnClickListener {

	final StoreMainReserveActivity activity;

	SelectStoreClickListener(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("500-1");
		Intent intent = new Intent(activity, FromMainSelectStoreActivity.class);
		// While indexInfo is null, a click only logs the point and does not navigate.
		if (activity.indexInfo != null) {
			intent.putExtra("mInfo", activity.indexInfo);
			activity.startActivity(intent);
		}
	}
}
