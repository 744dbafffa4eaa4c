// Stand-in for AMap DrivePath: the steps of one path.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DrivePath {

    private final List<DriveStep> steps;

    DrivePath(DriveStep step) {
        steps = Collections.singletonList(step);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
