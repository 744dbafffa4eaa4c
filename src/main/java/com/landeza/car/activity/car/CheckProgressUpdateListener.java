/*
 * Passes each animated float frame to the check activity's updateSliderHalfValue, which is the
 * half-value variant of the slider update.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class CheckProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckProgressUpdateListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.activity.updateSliderHalfValue(((Float) animation.getAnimatedValue()).floatValue());
    }
}
