package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

/**
 * Blinks the description text: each frame copies the animated value to its alpha.
 */
class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    ShimmerUpdateListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.descriptionText.setAlpha((Float) animation.getAnimatedValue());
    }
}
