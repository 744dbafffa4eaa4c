/*
 * Click listener that dismisses any open keyword popup, then calls showKeyWordPopup with 0 when
 * the trimmed provinceView text is empty, or with 1 once it holds text.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;

class PlateNumberConfirmClickListener implements View.OnClickListener {

		PersonalActivity activity;
		
		PlateNumberConfirmClickListener(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			String provinceString = activity.provinceView.getText().toString().trim();
			
			if (TextUtils.isEmpty(provinceString)) {
				// Both branches dismiss an existing popup before showKeyWordPopup is called.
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
