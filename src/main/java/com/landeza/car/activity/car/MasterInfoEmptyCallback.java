/*
 * Callback held by the master-info screen that drops both plain and indexed text results without
 * reading them or touching the activity.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

/**
 * MasterInfoWActivity callback
 * 
 */
class MasterInfoEmptyCallback implements TextSelectCallback {

    final MasterInfoWActivity activity;

    MasterInfoEmptyCallback(MasterInfoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

    }

    @Override
    public void onIndexedTextSelected(int index, String text) {}
}
