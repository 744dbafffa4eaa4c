/*
 * Click listener that dismisses the dialog held by the personal screen, the same as
 * PersonalDialogDismissClickListener.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class PersonalDismissClickListener implements
		View.OnClickListener {

	PersonalActivity activity;
	
	PersonalDismissClickListener(PersonalActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
