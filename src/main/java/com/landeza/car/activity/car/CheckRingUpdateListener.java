/*
 * Applies the same per-frame rule as the pulse ring to the shimmer image: scale is five times the
 * animated ratio, and alpha peaks at 0.1 when the ratio is 0.1.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class CheckRingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckRingUpdateListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.shimmerImage.setAlpha(0.1f - Math.abs(ratio - 0.1f));
        this.activity.shimmerImage.setScaleX(5.0f * ratio);
        this.activity.shimmerImage.setScaleY(5.0f * ratio);
    }
}
