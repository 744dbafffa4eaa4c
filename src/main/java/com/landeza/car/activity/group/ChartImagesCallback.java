/*
 * Receives picked images for ChartActivity, keeps only the first one and signals handlerO with
 * message 1. An empty list changes nothing.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.StringListCallback;

import java.util.ArrayList;
import java.util.List;

class ChartImagesCallback implements StringListCallback{

    final ChartActivity chartActivity;

    ChartImagesCallback(final ChartActivity chartActivity) {
        this.chartActivity = chartActivity;
    }

    @Override
    public void onListSelected(List<String> result) {
        // Only the first picked image is sent
        if (result.size() > 0) {
            // The list is replaced rather than added to, so any earlier pending images are
            // dropped.
            chartActivity.pendingImages = new ArrayList<String>();
            chartActivity.pendingImages.add(result.get(0));
            chartActivity.handlerO.sendEmptyMessage(1);
        }
    }
}
