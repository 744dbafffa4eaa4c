/*
 * Per-frame update that moves the bottom frame by writing the animated float, cut to whole pixels,
 * into its top margin while keeping the other three margins.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class EvaluatingMarginListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    EvaluatingMarginListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.bottomFrame.getLayoutParams();
        // The int cast truncates toward zero, so 412.8 becomes 412.
        layoutParams.setMargins(layoutParams.leftMargin, (int) ((Float) animation.getAnimatedValue()).floatValue(), layoutParams.rightMargin, layoutParams.bottomMargin);
        this.activity.bottomFrame.setLayoutParams(layoutParams);
        // Invalidate follows the layout change so the frame redraws on each step.
        this.activity.bottomFrame.invalidate();
    }
}
