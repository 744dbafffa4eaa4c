/*
 * Deserializes the whole insurance reply into InstanceInfo and stores it as
 * InsuranceActivity.insuranceInfo. It then posts message 3, the code InsuranceHandler maps to
 * fillData.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.InstanceInfo;

/**
 * 投保消息回调
 */
class InstanceInfoCallback implements TextSelectCallback {
	final InsuranceActivity activity;

	InstanceInfoCallback(InsuranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		Gson gson = new Gson();
		activity.insuranceInfo = gson
				.fromJson(result, InstanceInfo.class);

		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
