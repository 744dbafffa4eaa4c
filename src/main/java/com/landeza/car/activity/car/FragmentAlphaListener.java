/*
 * Animator update listener that copies each frame's animated float onto the alpha of the title bar
 * and car info views, so both fade in step.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class FragmentAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FragmentAlphaListener(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
        this.fragment.titleBarView.setAlpha(f);
        this.fragment.carInfoView.setAlpha(f);
    }
}
