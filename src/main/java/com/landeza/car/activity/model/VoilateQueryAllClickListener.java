/*
 * Logs two tracking points and calls queryVoilate with null instead of a history entry, unlike
 * VoilateItemClickListener.
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.util.NetUtils;

class VoilateQueryAllClickListener implements View.OnClickListener {
	final VoilateActivity activity;
	
	VoilateQueryAllClickListener(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("12-1");
		NetUtils.logPoint("150-2");
		activity.queryVoilate(null);
	}
}
