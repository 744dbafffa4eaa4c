/*
 * Hands the accumulated news list to the adapter when message 0 arrives; other codes do nothing
 * beyond the base handling.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;

class NewsFragmentHandler extends Handler {
    final NewsFragment owner;

    NewsFragmentHandler(NewsFragment fragment) {
        owner=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.adapter.setNews(owner.newsList);
                break;
        }
    }
}
