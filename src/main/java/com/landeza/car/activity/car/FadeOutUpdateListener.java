package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

/**
 * Fades the description text out: each frame copies the animated value to its alpha.
 */
class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FadeOutUpdateListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.descriptionText.setAlpha((Float) animation.getAnimatedValue());
    }
}
