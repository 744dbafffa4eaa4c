package com.landeza.car.activity.car;

import android.widget.CompoundButton;

class SecondToggleColorListener implements CompoundButton.OnCheckedChangeListener {
	
	 final ShowOilItemDetailActivity activity;
	
	SecondToggleColorListener(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			this.activity.emptyText.setTextColor(this.activity.getResources().getColor(2131558497));
		} else {
			this.activity.emptyText.setTextColor(this.activity.getResources().getColor(2131558498));
		}
	}
}
