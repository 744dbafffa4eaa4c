/*
 * Runs the carousel steps on the Looper of the thread that built it. Message 1 scrolls the pager
 * forward one page and then falls into the re-arm step. Message 2 only re-arms the ticker.
 */
package com.landeza.car.activity.question.adapter;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler {
    final QuestionListAdapter adapter;

    CarouselHandler(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                int itemId = adapter.recyclerViewPager.getCurrentPosition();
                adapter.recyclerViewPager.smoothScrollToPosition(itemId + 1);
            // Case 1 has no break, so after scrolling it also runs this re-arm.
            case 2:
                // Removing first leaves at most one ticker pending from this path, so a burst of
                // messages doesn't stack timers.
                adapter.handler.removeCallbacks(adapter.carouselRunnable);
                adapter.handler.postDelayed(adapter.carouselRunnable, 3000);
                break;
        }
    }
}
