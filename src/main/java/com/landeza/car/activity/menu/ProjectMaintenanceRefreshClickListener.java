/*
 * Reloads the maintenance data by calling the activity's loadData each time the view is clicked.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ProjectMaintenanceRefreshClickListener implements View.OnClickListener {
	final ProjectMaintenanceActivity activity;

	ProjectMaintenanceRefreshClickListener(ProjectMaintenanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
