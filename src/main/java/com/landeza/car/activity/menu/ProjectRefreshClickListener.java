/*
 * Reloads the project list by calling loadProjects each time the view is clicked.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ProjectRefreshClickListener implements View.OnClickListener {
	final ProjectActivity activity;

	ProjectRefreshClickListener(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadProjects();
	}
}
