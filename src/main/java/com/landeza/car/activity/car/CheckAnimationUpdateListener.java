/*
 * Passes each animated float frame to the check activity's updateSliderValue, so the slider
 * follows the range and timing of whatever animator this listener is attached to.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class CheckAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckAnimationUpdateListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.activity.updateSliderValue(((Float) animation.getAnimatedValue()).floatValue());
    }
}
