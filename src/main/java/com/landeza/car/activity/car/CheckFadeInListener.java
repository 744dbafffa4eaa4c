package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

/**
 * The content frame is shown as it starts to fade in.
 */
class CheckFadeInListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    CheckFadeInListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.contentFrame.setVisibility(View.VISIBLE);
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
