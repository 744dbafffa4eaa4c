/*
 * Handles a summary result: returned text becomes summaryJson and is parsed. The indexed path
 * loads the cache and posts 5 when there are no items, otherwise 3. It neither saves to
 * preferences nor ends refreshing.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

class ViolateListSelectCallback implements TextSelectCallback {
    final ViolateRegulationActivity activity;

    ViolateListSelectCallback(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.summaryJson = text;
        activity.parseCache();
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.loadCache();
        if (activity.violateItems.size() <= 0){
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
