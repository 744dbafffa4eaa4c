/*
 * Passes each value of the popup's opening animator, going from 1 down to 0.4, into the host
 * window's alpha, which dims the screen behind the picker.
 */
package com.landeza.car.activity.mine;

import android.animation.ValueAnimator;

class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PhotoPickerPopup popup;

    FadeInUpdateListener(PhotoPickerPopup photoPickerPopup) {
        this.popup = photoPickerPopup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();

        popup.setBackgroundAlpha(alpha);
    }
}
