/*
 * Sets up the check screen from measured view sizes, so it only gives useful numbers once layout
 * has happened. It records the bar width and root height and resets the slider to zero. It sizes
 * both ring images as squares of the root width and parks the bottom frame just below the root's
 * height. It hides the content and bottom frames, then builds the collapse animator.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

class CheckLayoutRunnable implements Runnable {
    final CheckCarActivity activity;

    CheckLayoutRunnable(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.barWidth = this.activity.anchorView.getWidth();
        this.activity.updateSliderValue(0.0f);
        this.activity.contentFrame.setVisibility(View.GONE);
        this.activity.baseHeight = this.activity.rootLayout.getHeight();
        // requestCount holds the root width in pixels here; a 1080-pixel-wide root makes both
        // rings 1080 by 1080.
        this.activity.requestCount = this.activity.rootLayout.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.pulseImage.getLayoutParams();
        params.width = this.activity.requestCount;
        params.height = this.activity.requestCount;
        this.activity.pulseImage.setLayoutParams(params);
        params = (FrameLayout.LayoutParams) this.activity.shimmerImage.getLayoutParams();
        params.width = this.activity.requestCount;
        params.height = this.activity.requestCount;
        this.activity.shimmerImage.setLayoutParams(params);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) this.activity.bottomFrame.getLayoutParams();
        // A top margin equal to the root height starts the bottom frame just past the bottom edge,
        // out of view.
        bottomParams.setMargins(bottomParams.leftMargin, this.activity.baseHeight, bottomParams.rightMargin, bottomParams.bottomMargin);
        this.activity.bottomFrame.setLayoutParams(bottomParams);
        this.activity.bottomFrame.setVisibility(View.GONE);
        // The collapse animator is built only after the sizes above are stored on the activity.
        this.activity.initCollapseAnimator();
    }
}
