/*
 * Applies each frame's animated float as the alpha of the title bar, car info and car detail views
 * together. The animator must produce Float values or the cast fails.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class FragmentAlphaThreeViewListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FragmentAlphaThreeViewListener(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        float f = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
        this.fragment.titleBarView.setAlpha(f);
        this.fragment.carInfoView.setAlpha(f);
        this.fragment.carDetailView.setAlpha(f);
    }

}
