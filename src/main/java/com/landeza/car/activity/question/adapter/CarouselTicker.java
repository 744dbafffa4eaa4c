/*
 * Each tick checks whether more than 3000 ms have passed since the last page change or restart. If
 * so, it asks the handler to advance (1); if not, only to reschedule (2).
 */
package com.landeza.car.activity.question.adapter;

class CarouselTicker implements Runnable {
    final QuestionListAdapter adapter;

    CarouselTicker(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - adapter.lastTouchTime > 3000) {
            adapter.handler.sendEmptyMessage(1);
        } else {
            adapter.handler.sendEmptyMessage(2);
        }
    }
}
