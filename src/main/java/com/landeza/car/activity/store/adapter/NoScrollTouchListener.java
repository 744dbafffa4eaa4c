package com.landeza.car.activity.store.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every touch, so the view's own touch handling, including scrolling,
 * never runs.
 */
class NoScrollTouchListener implements View.OnTouchListener {
    final StoreEvaluationAdapter adapter;

    NoScrollTouchListener(StoreEvaluationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
