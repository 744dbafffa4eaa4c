/*
 * Click handler that first dismisses the activity's keyword popup if one is set, then shows the
 * keyword popup again with argument 1.
 */
package com.landeza.car.activity.login;

import android.view.View;

class RegistCarInfoDialogClick implements View.OnClickListener {
	private final RegistCarInfoActivity activity;

	RegistCarInfoDialogClick(RegistCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.keyWordPopup != null) {
			activity.keyWordPopup.dismiss();
		}
		activity.showKeyWordPopup(1);
	}

}
