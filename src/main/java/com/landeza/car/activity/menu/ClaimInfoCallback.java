/*
 * Maps the whole reply straight into a ClaimInfo with Gson and posts handler message 1, the code
 * RegionHandler answers with showClaimInfo. A Gson parse error is not caught here.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.ClaimInfo;

/**
 * 理赔消息回调
 */
class ClaimInfoCallback implements TextSelectCallback {
	final ClaimActivity activity;

	ClaimInfoCallback(ClaimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {

		Gson gson = new Gson();
		activity.claimInfo = gson.fromJson(result, ClaimInfo.class);
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onIndexedTextSelected(int type, String result) {

	}
}
