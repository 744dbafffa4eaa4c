/*
 * Start and end hooks for the evaluating animation. At start it shows the bottom frame and the
 * footer text; at end it re-enables the slider.
 */
package com.landeza.car.activity.car;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

class EvaluatingAnimatorListener implements Animator.AnimatorListener {
    final CheckCarActivity activity;

    EvaluatingAnimatorListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.activity.bottomFrame.setVisibility(View.VISIBLE);
        this.activity.footerText.setVisibility(View.VISIBLE);
        // The footer keeps its previous text when checkCarInfo is null or its evaluating message
        // is empty.
        if (!(this.activity.checkCarInfo == null || TextUtils.isEmpty(this.activity.checkCarInfo.getEvaluatingMsg()))) {
            this.activity.footerText.setText(this.activity.checkCarInfo.getEvaluatingMsg());
        }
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
