/*
 * Handles carousel page changes. It records the time, sends message 2 so the auto-advance waits a
 * full period, and repaints the dots so only the current page's dot is green.
 */
package com.landeza.car.activity.question.adapter;

import com.landeza.car.R;
import com.landeza.car.widget.RecyclerViewPager;

class PageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    final QuestionListAdapter adapter;

    PageChangeListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        adapter.lastTouchTime = System.currentTimeMillis();
        adapter.handler.sendEmptyMessage(2);
        // Greys the dots. The length check covers an articles list that has grown since the
        // indicators array was sized.
        for (int i = 0; i < adapter.articles.size(); i++) {
            if (i < adapter.indicators.length) {
                adapter.indicators[i].setBackgroundResource(R.drawable.banner_indicator_greay);
            }
        }

        // Pager positions can exceed the article count, so the position is folded modulo the
        // count. For example, position 7 with 3 articles lights dot 1. An empty list throws here,
        // since the modulo divides by zero.
        newPosition = newPosition % adapter.articles.size();
        if (adapter.indicators.length > newPosition) {
            adapter.indicators[newPosition].setBackgroundResource(R.drawable.banner_indicator_green);
        }
    }
}
