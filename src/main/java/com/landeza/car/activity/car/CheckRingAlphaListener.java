/*
 * Per-frame update for the pulse ring image: its scale is five times the animated ratio, and its
 * alpha rises and falls around a ratio of 0.1.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class CheckRingAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckRingAlphaListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = ((Float) animation.getAnimatedValue()).floatValue();
        // Ratio 0 gives alpha 0, ratio 0.1 gives 0.1, and ratio 0.2 gives 0.
        this.activity.pulseImage.setAlpha(0.1f - Math.abs(ratio - 0.1f));
        this.activity.pulseImage.setScaleX(5.0f * ratio);
        this.activity.pulseImage.setScaleY(5.0f * ratio);
    }
}
