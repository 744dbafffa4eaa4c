/*
 * Chooses the banner's next message: more than 3000 ms since the fragment's lastRefreshTime sends
 * scroll message 1, otherwise message 2; e.g. 3500 ms sends 1.
 */
package com.landeza.car.activity.question;

class BannerCheckRunnable implements Runnable {
  final QuestionFragment fragment;
  
  BannerCheckRunnable(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    if (System.currentTimeMillis() - fragment.lastRefreshTime > 3000) {
      fragment.scrollHandler.sendEmptyMessage(1);
    }
    else {
      fragment.scrollHandler.sendEmptyMessage(2);
    }
  }
}
