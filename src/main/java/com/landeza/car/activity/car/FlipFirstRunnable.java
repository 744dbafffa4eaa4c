package com.landeza.car.activity.car;

import android.view.View;

/**
 * Runs just before the flip stands edge-on and shows the front (car) side.
 */
class FlipFirstRunnable implements Runnable {
    final CarFargment fragment;

    FlipFirstRunnable(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.frontLayout.setVisibility(View.VISIBLE);
        fragment.backLayout.setVisibility(View.GONE);
    }
}
