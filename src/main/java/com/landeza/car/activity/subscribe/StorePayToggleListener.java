package com.landeza.car.activity.subscribe;

import android.widget.CompoundButton;

import com.landeza.car.util.NetUtils;

/**
 * The pay-at-store box: checked, the bottom button pays online through the activity's own click
 * handling; unchecked, it books the reservation to be paid at the store.
 */
class StorePayToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SubscribeOrderActivity activity;

	StorePayToggleListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			NetUtils.logPoint("219-2");
			activity.btnBottom.setText("支付");
			activity.btnBottom.setOnClickListener(activity);
		} else {
			activity.btnBottom.setText("到店支付");
			activity.btnBottom.setOnClickListener(new OrderClickListener(activity));
		}
	}
}
