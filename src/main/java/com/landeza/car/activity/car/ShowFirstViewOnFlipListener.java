/*
 * During a flip animation, once the animated value reaches a magnitude of 89, shows frontLayout
 * and hides backLayout.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.view.View;

import com.landeza.car.common.util.LogUtils;

class ShowFirstViewOnFlipListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    ShowFirstViewOnFlipListener(CarFargment carFargment) {
        fragment = carFargment;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float animation = ((Float) animator.getAnimatedValue()).floatValue();
        // Math.abs lets -89 and 89 both trigger, and every later frame past that point, such as
        // 90, sets the same visibility again.
        if (Math.abs(animation) >= 89F) {
            LogUtils.logHTTP("setReversalAnimationShowView1___________1");
            fragment.frontLayout.setVisibility(View.VISIBLE);
            fragment.backLayout.setVisibility(View.GONE);
        }
    }
}
