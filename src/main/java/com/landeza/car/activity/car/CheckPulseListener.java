package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

/**
 * The pulse ring shows while the pulse runs and goes once it is cancelled.
 */
class CheckPulseListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    CheckPulseListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.pulseImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.activity.pulseImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
