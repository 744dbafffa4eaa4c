/*
 * A TextSelectCallback for AskActivity whose two callbacks have empty bodies, so any plain or
 * indexed result it receives is dropped.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class AskEmptyCallback implements TextSelectCallback{

    final AskActivity askActivity;

    AskEmptyCallback(final AskActivity askActivity) {
        this.askActivity = askActivity;
    }

    @Override
    public void onTextSelected(String result) {

    }

    @Override
    public void onIndexedTextSelected(int index, String result) {

    }

}
