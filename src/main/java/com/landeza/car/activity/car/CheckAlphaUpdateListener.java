/*
 * Per-frame handler that cross-fades the check screen. As the animated ratio rises, the rotating
 * text and result icon fade in, the evaluating text fades out, and the result frame's bottom
 * margin moves toward zero.
 */
package com.landeza.car.activity.car;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.landeza.car.util.DensityUtil;

class CheckAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CheckCarActivity activity;

    CheckAlphaUpdateListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float ratio = ((Float) animation.getAnimatedValue()).floatValue();
        this.activity.rotatingText.setAlpha(ratio);
        this.activity.resultIcon.setAlpha(ratio);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.resultFrame.getLayoutParams();
        // The bottom margin is (ratio - 1) times 150dp in pixels, so ratio 0 gives -150dp and
        // ratio 1 gives 0.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) ((ratio - 1.0f) * ((float) DensityUtil.dip2px(150.0f))));
        this.activity.resultFrame.setLayoutParams(layoutParams);
        this.activity.evaluatingText.setAlpha(1.0f - ratio);
    }
}
