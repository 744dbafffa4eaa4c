/*
 * Integer counterpart of the margin listener: each frame writes the animator's int value straight
 * into the bottom frame's top margin, moving it vertically while leaving the left, right and
 * bottom margins unchanged.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class EvaluatingOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    EvaluatingOffsetListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.bottomFrame.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, ((Integer) animation.getAnimatedValue()).intValue(), layoutParams.rightMargin, layoutParams.bottomMargin);
        this.activity.bottomFrame.setLayoutParams(layoutParams);
    }
}
