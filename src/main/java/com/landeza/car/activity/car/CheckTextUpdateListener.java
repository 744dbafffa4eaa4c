/*
 * Shows the rotatingTexts entry picked by the animator's current integer value, so the animator's
 * int range must stay inside that array's bounds.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;

class CheckTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckTextUpdateListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.activity.rotatingText.setText(this.activity.rotatingTexts[((Integer) animation.getAnimatedValue()).intValue()]);
    }
}
