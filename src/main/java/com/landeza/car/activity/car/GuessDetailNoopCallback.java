/*
 * Callback attached to the guess-detail screen that ignores both plain and indexed text results;
 * it keeps the activity reference but does not read it.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

/**
 * GuessDetailActivity callback
 * 
 */
class GuessDetailNoopCallback implements TextSelectCallback {

    final GuessDetailActivity activity;

    GuessDetailNoopCallback(GuessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {

    }

}
