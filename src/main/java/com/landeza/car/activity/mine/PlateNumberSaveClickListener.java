/*
 * Click listener with the same logic as PlateNumberConfirmClickListener. It dismisses any open
 * keyword popup, then calls showKeyWordPopup(0) when provinceView is empty after trimming, or
 * showKeyWordPopup(1) otherwise.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;

class PlateNumberSaveClickListener implements View.OnClickListener {

		PersonalActivity activity;
		
		PlateNumberSaveClickListener(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			String provinceString = activity.provinceView.getText().toString().trim();
			if (TextUtils.isEmpty(provinceString)) {
				if (activity.keyWordPopup != null) {
					activity.keyWordPopup.dismiss();
				}
				activity.showKeyWordPopup(0);
			} else {
				if (activity.keyWordPopup != null) {
					activity.keyWordPopup.dismiss();
				}
				activity.showKeyWordPopup(1);
			}
		}

	}
