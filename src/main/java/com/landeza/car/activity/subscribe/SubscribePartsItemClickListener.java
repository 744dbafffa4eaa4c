/*
 * Item-click listener for SelelctSubscribePartsActivity whose onItemClick body is empty, so
 * tapping a parts row runs no code here.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.AdapterView;

class SubscribePartsItemClickListener implements AdapterView.OnItemClickListener {

	final SelelctSubscribePartsActivity activity;

	SubscribePartsItemClickListener(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
