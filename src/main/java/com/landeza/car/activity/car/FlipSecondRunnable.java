package com.landeza.car.activity.car;

import android.view.View;

/**
 * Runs just before the flip stands edge-on and shows the back (progress) side.
 */
class FlipSecondRunnable implements Runnable {
    final CarFargment fragment;

    FlipSecondRunnable(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.frontLayout.setVisibility(View.GONE);
        fragment.backLayout.setVisibility(View.VISIBLE);
    }
}
