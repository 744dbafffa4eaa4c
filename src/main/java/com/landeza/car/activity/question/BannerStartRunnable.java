/*
 * Starts the banner cycle: it stamps lastRefreshTime with the current time and posts the
 * fragment's pageRunnable to run after 500 ms.
 */
package com.landeza.car.activity.question;

class BannerStartRunnable implements Runnable {
  final QuestionFragment fragment;
  
  BannerStartRunnable(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    fragment.lastRefreshTime = System.currentTimeMillis();
    fragment.handler.postDelayed(fragment.pageRunnable, 500);
  }
}
