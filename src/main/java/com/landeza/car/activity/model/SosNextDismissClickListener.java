/*
 * Only closes the SOS activity's shared dialog; no logging, navigation or call follows.
 */
package com.landeza.car.activity.model;

import android.view.View;

class SosNextDismissClickListener implements View.OnClickListener {
	final SosNextActivity activity;
	
	SosNextDismissClickListener(SosNextActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
