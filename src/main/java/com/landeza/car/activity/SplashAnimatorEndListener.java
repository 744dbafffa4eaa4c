package com.landeza.car.activity;

import android.animation.Animator;

class SplashAnimatorEndListener implements Animator.AnimatorListener {
  final SplashActivity activity;

  SplashAnimatorEndListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    String phoneNumber = activity.prefs.getString("username", "");
    String password = activity.prefs.getString("password", "");
    activity.userId = activity.prefs.getString("UID", "");
    activity.token = activity.prefs.getString("token", "");
    activity.login(phoneNumber, password);
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
