/*
 * Logs a tracking point, then places a call to the activity's cellphone through ACTION_CALL, which
 * Android only allows with the CALL_PHONE permission, and closes the dialog.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.landeza.car.util.NetUtils;

class SosNextDialCallListener implements View.OnClickListener {
	final SosNextActivity activity;
	
	SosNextDialCallListener(SosNextActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("11-1");
		
		final Intent phoneIntent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + activity.cellphone));
		activity.startActivity(phoneIntent);
		activity.dialog.dismiss();
	}
}
