/*
 * Turns load results for BalanceDetailActivity into overlay visibility. Each message first hides
 * the error and progress layouts, then shows one of them only when the activity holds no details.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 余额明细页面 更新UI
 */
class BalanceDetailHandler extends Handler {

	final BalanceDetailActivity activity;

	BalanceDetailHandler(BalanceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Both overlays are cleared first so an earlier one never stays visible; for example, a
		// failure (what 1) with three details already loaded leaves both hidden and the list in
		// place.
		activity.errorLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		// 成功
		case 0:
			activity.adapter.setBalanceDetails(activity.details);
			if (activity.details.size() <= 0)
				activity.progressLayout.setVisibility(View.VISIBLE);
			break;
		// 失败
		case 1:
			if (activity.details.size() <= 0)
				activity.errorLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			if (activity.details.size() <= 0)
				activity.progressLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

}
