/*
 * Gson type token for List<ProjectItem>, used by ProjectListCallback to deserialize the rows field
 * into project items.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ProjectItem;

import java.util.List;

class ProjectItemListToken extends TypeToken<List<ProjectItem>> {
    final ProjectListCallback listener;

    ProjectItemListToken(ProjectListCallback listener) {
        this.listener = listener;
    }
}
