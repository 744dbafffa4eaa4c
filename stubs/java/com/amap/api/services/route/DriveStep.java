// Stand-in for AMap DriveStep: the driving time of one step, in seconds.
package com.amap.api.services.route;

public class DriveStep {

    private final float duration;

    DriveStep(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
