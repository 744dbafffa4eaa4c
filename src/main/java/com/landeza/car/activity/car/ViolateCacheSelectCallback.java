/*
 * Handles a violation list result. Returned text is saved under the car id plus "ViolateList",
 * kept in listJson and parsed. The indexed path ends refreshing and falls back to the cache.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

class ViolateCacheSelectCallback implements TextSelectCallback {
    final ViolateRegulationActivity activity;

    ViolateCacheSelectCallback(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.editor.putString(
                activity.currentCar.getCarId() + "ViolateList",
                text);
        // commit writes synchronously, so the entry is stored before parseCache runs.
        activity.editor.commit();
        activity.listJson = text;
        activity.parseCache();
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.handler.sendEmptyMessage(6);
        activity.loadCache();

        // An empty list posts 5 (tip frame); otherwise 3 posts the failure header.
        if (activity.violateItems.size() <= 0) {
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
