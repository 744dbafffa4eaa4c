package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

/**
 * Follows the remaining-time slide: the position reached is kept in sliderRange and the step
 * masks are split there.
 */
class RemainingTimeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    RemainingTimeUpdateListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.sliderRange = (Float) animation.getAnimatedValue();
        fragment.drawBitmapView.drawBitmap(fragment.secondBitmap, fragment.firstBitmap,
                (int) fragment.sliderRange);
        fragment.drawBitmapView.postInvalidate();
    }
}
