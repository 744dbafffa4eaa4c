/*
 * Animator listener that copies each animated float into the popup's window alpha; the constructor
 * uses it for the 1 to 0.4 fade.
 */
package com.landeza.car.activity.question;

import android.animation.ValueAnimator;

class PopupDimInAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final PhotoSourcePopup popup;
  
  PopupDimInAnimatorListener(PhotoSourcePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float alpha = (Float) animation.getAnimatedValue();
    popup.setWindowAlpha(alpha);
  }
}
