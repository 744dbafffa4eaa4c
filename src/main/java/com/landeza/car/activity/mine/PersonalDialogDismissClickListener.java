/*
 * Click listener that only dismisses the personal screen's current dialog, saving nothing.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class PersonalDialogDismissClickListener implements View.OnClickListener {

		PersonalActivity activity;
		
		PersonalDialogDismissClickListener(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.dialog.dismiss();
		}

	}
