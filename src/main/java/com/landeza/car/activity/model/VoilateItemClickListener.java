/*
 * Re-runs a violation query for a tapped history row: after two tracking points are logged, the
 * Voilate at that position is read from historyAdapter and passed to queryVoilate.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Voilate;
import com.landeza.car.util.NetUtils;

class VoilateItemClickListener implements AdapterView.OnItemClickListener {
	final VoilateActivity activity;
	
	VoilateItemClickListener(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NetUtils.logPoint("12-2");
		NetUtils.logPoint("150-5");
		
		final Voilate v = (Voilate) activity.historyAdapter.getItem(position);
		activity.queryVoilate(v);
	}
}
