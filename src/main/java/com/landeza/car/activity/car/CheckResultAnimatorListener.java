/*
 * Start and end hooks for the result animation. At start it cancels the rotating-text and shimmer
 * animators and swaps the rotating text for the evaluating text. At end it hides the result frame
 * and sets the evaluating text back to full opacity.
 */
package com.landeza.car.activity.car;

import android.animation.Animator;
import android.view.View;

class CheckResultAnimatorListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    CheckResultAnimatorListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.textAnimator.cancel();
        this.activity.shimmerAnimator.cancel();
        this.activity.rotatingText.setVisibility(View.GONE);
        this.activity.evaluatingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.resultFrame.setVisibility(View.GONE);
        this.activity.evaluatingText.setAlpha(1.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
