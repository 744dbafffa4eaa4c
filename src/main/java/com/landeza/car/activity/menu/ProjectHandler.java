/*
 * Updates the project screen from messages: every message first hides hiddenLayout, then 0
 * refreshes the adapter and 1 shows hiddenLayout again.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProjectHandler extends Handler {
	final ProjectActivity activity;

	ProjectHandler(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// So any code other than 1 leaves the layout hidden.
		activity.hiddenLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.hiddenLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
