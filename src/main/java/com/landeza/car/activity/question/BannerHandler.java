/*
 * Drives the banner's auto-scroll from two message codes, and ignores any other code. Message 1
 * moves the pager one position forward and then reschedules the fragment's pageRunnable for 3000
 * ms later. Message 2 only reschedules it.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
  final QuestionFragment fragment;
  
  BannerHandler(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1://自动滚动
        int index = fragment.questionPager.getCurrentPosition();
        // The position is not wrapped here, so it keeps growing past the article count.
        ++index;
        fragment.questionPager.smoothScrollToPosition(index);
        // Removing before posting keeps at most one pending pageRunnable, so repeated messages do
        // not stack timers.
        fragment.handler.removeCallbacks(fragment.pageRunnable);
        fragment.handler.postDelayed(fragment.pageRunnable, 3000);
        break;
        
      case 2:
        fragment.handler.removeCallbacks(fragment.pageRunnable);
        fragment.handler.postDelayed(fragment.pageRunnable, 3000);
        break;
    }
  }
}
