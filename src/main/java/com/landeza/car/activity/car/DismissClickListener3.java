/*
 * Closes the fragment's plate example dialog on click; mPlateExampleDialog must already exist, as
 * it is read without a check.
 */
package com.landeza.car.activity.car;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
	
	final ViolationManualFragment fragment;
	
	DismissClickListener3(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mPlateExampleDialog.dismiss();
	}
}
