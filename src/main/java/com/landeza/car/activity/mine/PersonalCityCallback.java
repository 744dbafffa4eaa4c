/*
 * Confirm/cancel callback for the personal screen. Confirming passes the shared static
 * BaseActivity.mProvince and mCity values to updateProvinceCity; cancelling has no effect.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class PersonalCityCallback implements ConfirmCancelCallback {

		PersonalActivity activity;
		
		PersonalCityCallback(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onConfirm() {
			activity.updateProvinceCity(BaseActivity.mProvince, BaseActivity.mCity);
		}

		@Override
		public void onCancel() {
		}

	}
