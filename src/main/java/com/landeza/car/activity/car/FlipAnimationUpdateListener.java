/*
 * On each animation frame, stores the animated float as the fragment's flipAngle and redraws
 * flipBitmap in flipView at flipLeft with that angle truncated to an int.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class FlipAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFargment fragment;

    FlipAnimationUpdateListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        fragment.flipAngle = ((Float) valueanimator.getAnimatedValue()).floatValue();
        fragment.flipView.drawBitmap(fragment.flipBitmap, fragment.flipLeft, (int) this.fragment.flipAngle);
        fragment.flipView.postInvalidate();
    }
}
