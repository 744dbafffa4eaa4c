/*
 * Passes each value of the dismiss animator, going from 0.4 back up to 1, into the host window's
 * alpha, which restores full brightness.
 */
package com.landeza.car.activity.mine;

import android.animation.ValueAnimator;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoPickerPopup popup;

    FadeOutUpdateListener(PhotoPickerPopup photoPickerPopup) {
        this.popup = photoPickerPopup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();

        popup.setBackgroundAlpha(alpha);
    }
}
