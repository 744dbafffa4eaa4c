/*
 * Click listener that dismisses ClaimActivity's current dialog and changes no claim data.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

	final ClaimActivity activity;

	CancelClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
