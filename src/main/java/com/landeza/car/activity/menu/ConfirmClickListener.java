/*
 * Confirms a claim deletion: deleteClaim is called first, then the confirmation dialog is
 * dismissed.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.deleteClaim();
		activity.dialog.dismiss();
	}

	final ClaimActivity activity;

	ConfirmClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
