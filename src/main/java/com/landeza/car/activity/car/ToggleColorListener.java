package com.landeza.car.activity.car;

import android.widget.CompoundButton;

class ToggleColorListener implements CompoundButton.OnCheckedChangeListener {
	
	final ShowOilItemDetailActivity activity;
	
	ToggleColorListener(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			this.activity.fullText.setTextColor(this.activity.getResources().getColor(2131558497));
		} else {
			this.activity.fullText.setTextColor(this.activity.getResources().getColor(2131558498));
		}
	}
}
