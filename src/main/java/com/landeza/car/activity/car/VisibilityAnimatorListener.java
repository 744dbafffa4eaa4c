/*
 * Start and end hooks lighter than the evaluating listener's. At start it only makes the bottom
 * frame visible and leaves the footer untouched; at end it re-enables the slider.
 */
package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    VisibilityAnimatorListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.bottomFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.enableSlider();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
