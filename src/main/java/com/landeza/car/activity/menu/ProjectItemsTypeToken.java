/*
 * Carries the generic type List<ProjectItem> for Gson when parsing project rows, and holds the
 * callback that created it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ProjectItem;

import java.util.List;

class ProjectItemsTypeToken extends TypeToken<List<ProjectItem>> {
	final ProjectItemsCallback outer;

	ProjectItemsTypeToken(ProjectItemsCallback projectItemsCallback) {
		this.outer = projectItemsCallback;
	}
}
