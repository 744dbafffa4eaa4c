/*
 * Same effect as FragmentAlphaThreeViewListener. Each frame's Float value becomes the alpha of the
 * title bar, car info and car detail views, keeping the three in step.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class FragmentAlphaThreeViewListener2 implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FragmentAlphaThreeViewListener2(CarFargment paramCarFargment)
    {
        this.fragment = paramCarFargment;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        float f = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
        this.fragment.titleBarView.setAlpha(f);
        this.fragment.carInfoView.setAlpha(f);
        this.fragment.carDetailView.setAlpha(f);
    }
}
