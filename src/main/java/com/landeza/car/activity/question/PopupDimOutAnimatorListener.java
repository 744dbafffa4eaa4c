/*
 * Uses the same per-frame alpha copy as the dim-in listener; dismiss uses it for the 0.4 to 1 fade
 * back.
 */
package com.landeza.car.activity.question;

import android.animation.ValueAnimator;

class PopupDimOutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PhotoSourcePopup popup;
  
  PopupDimOutAnimatorListener(PhotoSourcePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float alpha = (Float) animation.getAnimatedValue();
    popup.setWindowAlpha(alpha);
  }
}
