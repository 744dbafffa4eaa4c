package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

/**
 * The intro frame is removed once it has faded out.
 */
class CheckFadeOutListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    CheckFadeOutListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.introFrame.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
