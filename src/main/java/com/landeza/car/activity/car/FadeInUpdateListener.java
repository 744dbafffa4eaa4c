package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

/**
 * Fades the description text back in: each frame copies the animated value to its alpha.
 */
class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FadeInUpdateListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.descriptionText.setAlpha((Float) animation.getAnimatedValue());
    }
}
