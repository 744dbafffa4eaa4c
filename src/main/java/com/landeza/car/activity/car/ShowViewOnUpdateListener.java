/*
 * Frame listener for the progress bar's slide-in. On any frame where the bar is GONE it is made
 * VISIBLE, so a bar hidden beforehand appears as soon as the animation runs.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.view.View;

class ShowViewOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFragmentHandler handler;

    ShowViewOnUpdateListener(CarFragmentHandler paramCarFragmentHandler) {
        this.handler = paramCarFragmentHandler;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        if (this.handler.fragment.progressView.getVisibility() == View.GONE)
            this.handler.fragment.progressView.setVisibility(View.VISIBLE);
    }
}
