/*
 * Handles message 0 by pushing the activity's current indexInfo into nextPartsAdapter and then
 * refreshing member cars, with FromMainPartsCacheCallback sending broadcasts once that refresh
 * reports back; other codes are ignored.
 */
package com.landeza.car.activity.subscribe;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.MemberCarHelper;

class FromMainPartsHandler extends Handler {

	final SelelctSubscribePartsFromMainActivity activity;

	FromMainPartsHandler(SelelctSubscribePartsFromMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.nextPartsAdapter.refreshData(activity.indexInfo);
			MemberCarHelper.refreshMemberCars(new FromMainPartsCacheCallback(this));
			break;
		default:
			break;
		}
	}
}
