/*
 * Opens the order step for a tapped master on the PingCe master list: the adapter item at the
 * clicked position is cast to StoreMainPage, and a non-null item logs a stat point before
 * goToOrder.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.common.utils.StatUtils;
import com.landeza.car.entitys.StoreMainPage;

class PingCeItemClickListener implements AdapterView.OnItemClickListener {

	final FromPingCeSelectMasterActivity activity;

	PingCeItemClickListener(FromPingCeSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StoreMainPage master = (StoreMainPage) activity.masterAdapter.getItem(position);
		if (master != null) {
			StatUtils.logPoint("239-2");
			activity.goToOrder(master);
		}
	}
}
