/*
 * Discards every text result for the guess-detail screen: neither callback method touches the
 * stored activity or the text passed in.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

/**
 * GuessDetailActivity callback
 * 
 */
class GuessDetailSilentCallback implements TextSelectCallback {

    final GuessDetailActivity activity;

    GuessDetailSilentCallback(GuessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {}

    @Override
    public void onIndexedTextSelected(int index, String text) {}

}
