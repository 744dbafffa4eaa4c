/*
 * Restarts the carousel loop. It stamps the touch time to now, so the ticker posted 500 ms later
 * finds recent activity and only re-arms.
 */
package com.landeza.car.activity.question.adapter;

class CarouselResetTask implements Runnable {
    final QuestionListAdapter adapter;

    CarouselResetTask(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.lastTouchTime = System.currentTimeMillis();
        adapter.handler.postDelayed(adapter.carouselRunnable, 500);
    }
}
