/*
 * Click listener that calls savePlateNo on the personal screen and then dismisses its dialog, so
 * the save runs while the dialog is still open.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class PersonalDialogConfirmClickListener implements View.OnClickListener {

		PersonalActivity activity;
		
		PersonalDialogConfirmClickListener(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.savePlateNo();
			activity.dialog.dismiss();
		}

	}
