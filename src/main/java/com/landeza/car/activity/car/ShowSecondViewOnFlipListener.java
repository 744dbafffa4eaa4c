/*
 * During a flip animation, once the animated value reaches a magnitude of 89, hides frontLayout
 * and shows backLayout.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.view.View;

import com.landeza.car.common.util.LogUtils;

class ShowSecondViewOnFlipListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    ShowSecondViewOnFlipListener(CarFargment carFargment) {
        fragment = carFargment;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float animation = ((Float) animator.getAnimatedValue()).floatValue();
        // Both signs count, so -95 triggers as well as 95, and each later frame repeats the same
        // visibility change.
        if (Math.abs(animation) >= 89F) {
            LogUtils.logHTTP("setReversalAnimationShowView2________2");
            fragment.frontLayout.setVisibility(View.GONE);
            fragment.backLayout.setVisibility(View.VISIBLE);
        }
    }
}
