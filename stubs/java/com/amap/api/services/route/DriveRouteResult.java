// Stand-in for AMap DriveRouteResult: the paths found.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {

    private final List<DrivePath> paths;

    DriveRouteResult(DrivePath path) {
        paths = Collections.singletonList(path);
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
