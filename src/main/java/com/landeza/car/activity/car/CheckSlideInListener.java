package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

/**
 * The result frame is shown as it starts to slide in.
 */
class CheckSlideInListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    CheckSlideInListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.resultFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
