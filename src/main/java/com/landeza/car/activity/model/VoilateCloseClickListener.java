/*
 * Closes VoilateActivity's image dialog; the activity and its query state are left unchanged.
 */
package com.landeza.car.activity.model;

import android.view.View;

class VoilateCloseClickListener implements View.OnClickListener {
	final VoilateActivity activity;
	
	VoilateCloseClickListener(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.imageDialog.dismiss();
	}
}
