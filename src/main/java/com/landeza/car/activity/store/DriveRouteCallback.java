/*
 * Turns a driving route search result into an estimated travel time and writes it into the
 * activity's promoText; bus and walking results are ignored.
 */
package com.landeza.car.activity.store;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

class DriveRouteCallback implements com.amap.api.services.route.RouteSearch.OnRouteSearchListener {
    final TestStoreDetailActivity activity;

    DriveRouteCallback(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    /**
     * Sums the value of every step of the first returned path and treats the total as seconds.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        float totalSeconds;
        // A null result leaves promoText unchanged, while a result with no paths shows 0 minutes.
        if (driveRouteResult == null) {
            return;
        }
        List paths = driveRouteResult.getPaths();
        if (paths == null || paths.size() <= 0) {
            totalSeconds = 0.0f;
        } else {
            totalSeconds = 0.0f;
            // Only the first path is summed.
            for (int pathIndex = 0; pathIndex < 1; pathIndex++) {
                DrivePath drivePath = (DrivePath) paths.get(pathIndex);
                List steps = drivePath.getSteps();
                if (steps != null && steps.size() > 0) {
                    for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
                        DriveStep driveStep = (DriveStep) steps.get(stepIndex);
                        totalSeconds += driveStep.getDuration();
                    }
                }
            }
        }
        // Seconds are floored to whole minutes: 5430 s gives 90 minutes, shown as 1 hour 30
        // minutes; 1800 s gives 30 minutes; under 60 s shows 0 minutes.
        int minutes = (int) (totalSeconds / 60.0f);
        int hours = minutes / 60;
        // The hours form is chosen once the total reaches 60 minutes, and the minutes part is
        // dropped when the remainder is 0, so 3600 s shows 1 hour alone.
        if (hours > 0) {
            if (minutes % 60 > 0) {
                this.activity.promoText.setText("开车大约需要" + hours + "小时" + (minutes % 60) + "分钟");
            } else {
                this.activity.promoText.setText("开车大约需要" + hours + "小时");
            }
        } else {
            this.activity.promoText.setText("开车大约需要" + minutes + "分钟");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }
}
