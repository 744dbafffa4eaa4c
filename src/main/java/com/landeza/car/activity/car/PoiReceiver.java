/*
 * Receives a chosen station broadcast. The PoiItem in the data extra becomes selectedPoi, and its
 * title fills stationText.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.PoiItem;

class PoiReceiver extends BroadcastReceiver {
	
	 final ShowOilItemDetailActivity activity;
	
	PoiReceiver(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// A missing extra sets selectedPoi to null. A later successful save then writes an
			// empty last-station value.
			this.activity.selectedPoi = (PoiItem) intent.getParcelableExtra("data");
			if (this.activity.selectedPoi != null) {
				this.activity.stationText.setText(this.activity.selectedPoi.getTitle());
			}
		}
	}
}
