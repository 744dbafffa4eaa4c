/*
 * Returns the tapped POI to the calling screen: it is stored as selectedPoi, put in a Bundle under
 * "data" and set as the result with code 200 before the activity finishes.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.util.NetUtils;

class SosAddChooseItemClickListener implements AdapterView.OnItemClickListener {
	final SosAddChooseActivity activity;
	
	SosAddChooseItemClickListener(SosAddChooseActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NetUtils.logPoint("147-3");
		
		activity.selectedPoi = (PoiItem) activity.resultAdapter.getItem(position);
		final Intent intent = new Intent();
		final Bundle bundle = new Bundle();
		bundle.putParcelable("data", activity.selectedPoi);
		intent.putExtras(bundle);
		activity.setResult(200, intent);
		// The static instance reference is cleared before finishing so it no longer points at this
		// closing activity.
		SosAddChooseActivity.instance = null;
		activity.finish();
	}
}
