/*
 * Text-select callback for the guess-detail screen whose two methods both do nothing, so any
 * result delivered to it is discarded.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

/**
 * GuessDetailActivity callback
 * 
 */
class GuessDetailEmptyCallback implements TextSelectCallback {

    final GuessDetailActivity activity;

    GuessDetailEmptyCallback(GuessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

}
