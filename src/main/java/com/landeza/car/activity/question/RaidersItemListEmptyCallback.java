/*
 * Callback that discards both kinds of result, so a request handed this callback changes nothing
 * in RaidersItemListActivity.
 */
package com.landeza.car.activity.question;

import com.landeza.car.callback.TextSelectCallback;

class RaidersItemListEmptyCallback implements TextSelectCallback {
    final RaidersItemListActivity activity;

    RaidersItemListEmptyCallback(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String resultString) {

    }

    @Override
    public void onIndexedTextSelected(int index, String resultString) {

    }
}
