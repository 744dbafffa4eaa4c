package com.landeza.car.activity.mine;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final VoucherActivity activity;
	
	RefreshClickListener(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadVouchers();
	}

}
