/*
 * Request callback whose two methods do nothing, so both the reply text and the indexed error are
 * dropped without any effect on the check screen.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;

class EmptyRequestCallback implements TextSelectCallback {
    final CheckCarActivity activity;

    EmptyRequestCallback(CheckCarActivity checkCarActivity) {
        this.activity = checkCarActivity;
    }

    @Override
    public void onTextSelected(String text) {
    }

    @Override
    public void onIndexedTextSelected(int index, String msg) {
    }
}
