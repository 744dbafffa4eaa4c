/*
 * Parses a toll record reply straight into TollInfo, with no rows wrapper, and stores it on
 * TollActivity. It then posts message 0 so that TollHandler calls fillData. The indexed callback
 * is ignored.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.TollInfo;

class TollInfoCallback implements TextSelectCallback {
    final TollActivity activity;

    TollInfoCallback(TollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        Gson gson = new Gson();
        this.activity.info = gson.fromJson(text, TollInfo.class);
        this.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
    }
}
