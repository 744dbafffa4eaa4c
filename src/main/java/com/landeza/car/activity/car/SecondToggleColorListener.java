/*
 * Shows emptyText in the dark text color while its toggle is checked and in the gray text color
 * otherwise. This ties the label's look to the button's state each time it changes.
 */
package com.landeza.car.activity.car;

import android.widget.CompoundButton;
import com.landeza.car.R;

class SecondToggleColorListener implements CompoundButton.OnCheckedChangeListener {
	
	 final ShowOilItemDetailActivity activity;
	
	SecondToggleColorListener(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			this.activity.emptyText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_dark));
		} else {
			this.activity.emptyText.setTextColor(this.activity.getResources().getColor(R.color.text_normal_gray));
		}
	}
}
