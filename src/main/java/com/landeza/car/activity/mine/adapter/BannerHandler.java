/*
 * Handler bound to one BannerAdapter; every message reaches the empty default branch, so it acts
 * only as the base Handler does.
 */
package com.landeza.car.activity.mine.adapter;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final BannerAdapter adapter;

    BannerHandler(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
        }
    }
}
