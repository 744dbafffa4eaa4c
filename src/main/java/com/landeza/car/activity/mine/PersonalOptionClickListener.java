/*
 * Click listener bound to one option index. It always dismisses the current dialog, and for any
 * option other than 0 it then opens the plate dialog through showPlateDialog.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class PersonalOptionClickListener implements View.OnClickListener {

		int option;
		
		PersonalActivity activity;
		
		PersonalOptionClickListener(PersonalActivity activity, int option){
			this.activity = activity;
			this.option = option;
		}

		@Override
		public void onClick(View view) {
			activity.dialog.dismiss();
			if (option != 0) {
				activity.showPlateDialog();
			}
		}

	}
