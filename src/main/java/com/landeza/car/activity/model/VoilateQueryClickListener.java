/*
 * Closes any open keyword popup, then shows it again with argument 0 when the trimmed plate is
 * empty and 1 otherwise.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;
import android.view.View;

class VoilateQueryClickListener implements View.OnClickListener {
	final VoilateActivity activity;
	
	VoilateQueryClickListener(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		final String plateNo = activity.plateView.getText().toString().trim();
		if (activity.keyWordPopup != null) {
			activity.keyWordPopup.dismiss();
		}
		
		if (TextUtils.isEmpty(plateNo)) {
			activity.showKeyWordPopup(0);
		} else {
			activity.showKeyWordPopup(1);
		}
	}
}
