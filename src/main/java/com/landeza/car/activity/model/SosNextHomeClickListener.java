/*
 * Closes the shared dialog first, then starts MainActivity with a plain intent; this listener does
 * not call finish on SosNextActivity.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.MainActivity;

class SosNextHomeClickListener implements View.OnClickListener {
	final SosNextActivity activity;
	
	SosNextHomeClickListener(SosNextActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		final Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
