/*
 * On confirm, asks ViolationManualFragment to request city data for the province and city held in
 * BaseFragment.mProvince and mCity. Cancelling does nothing.
 */
package com.landeza.car.activity.car;

import com.landeza.car.activity.BaseFragment;
import com.landeza.car.callback.ConfirmCancelCallback;

class ProvinceSelectListener implements ConfirmCancelCallback {
	
	final ViolationManualFragment fragment;
	
	ProvinceSelectListener(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.requestCityInfo(BaseFragment.mProvince, BaseFragment.mCity);
	}

	@Override
	public void onCancel() {
		
	}
}
