/*
 * Updates the maintenance screen: each message hides contentLayout first, then 0 refreshes
 * projectAdapter and 1 shows contentLayout.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProjectMaintenanceHandler extends Handler {
	final ProjectMaintenanceActivity activity;

	ProjectMaintenanceHandler(ProjectMaintenanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// So any code other than 1, including unknown ones, leaves contentLayout hidden.
		activity.contentLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.projectAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.contentLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
