package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ProjectItem;

import java.util.List;

/**
 * Gson TypeToken subclass whose getType yields List<ProjectItem>, used by
 * MaintainceProjectCallback to parse the rows array.
 */
class ProjectItemListTypeToken extends TypeToken<List<ProjectItem>> {
    final MaintainceProjectCallback callback;

    ProjectItemListTypeToken(final MaintainceProjectCallback callback) {
        this.callback = callback;
    }
}
