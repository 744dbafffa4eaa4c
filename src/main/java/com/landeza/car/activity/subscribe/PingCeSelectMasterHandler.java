/*
 * Translates message codes into view state for FromPingCeSelectMasterActivity: 0 hands masters to
 * the adapter, 1 shows loadingContainer only while masters is empty, and 2 shows footerLayout.
 */
package com.landeza.car.activity.subscribe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PingCeSelectMasterHandler extends Handler {

	final FromPingCeSelectMasterActivity activity;

	PingCeSelectMasterHandler(FromPingCeSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Resetting both views first means a code 0 redraw also clears any earlier empty or footer
		// state.
		activity.loadingContainer.setVisibility(View.GONE);
		activity.footerLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.masterAdapter.updatePages(activity.masters);
			break;
		case 1:
			if (activity.masters.size() <= 0) {
				activity.loadingContainer.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			activity.footerLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
