/*
 * Parses a notification page reply with Gson into the notify fragment's list and signals its
 * handler; the refreshing flag is cleared first, and an unparseable or null reply leaves newsData
 * null and stops there.
 */
package com.landeza.car.activity.mine.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.NewsData;

class NewsNotifyResponseCallback implements TextSelectCallback {
    final NewsNotifyFragment owner;

    NewsNotifyResponseCallback(NewsNotifyFragment notifyFragment) {
        owner=notifyFragment;
    }

    @Override
    public void onTextSelected(String data) {
        owner.refreshing = false;
        Gson gson = new Gson();
        try {
            owner.newsData = gson.fromJson(data, NewsData.class);
        } catch (JsonParseException e) {
            owner.newsData = null;
        }
        if (owner.newsData != null) {
            if (owner.newsData.list != null && owner.newsData.list.size() > 0) {
                // Page 1 clears the list first so a reload replaces the items: ten items on page 1
                // leave ten items and page 2.
                if (owner.page == 1) {
                    owner.notifications.clear();
                }
                owner.page++;
                owner.notifications.addAll(owner.newsData.list);
                owner.handler.sendEmptyMessage(0);
            } else {
                // An empty first page sends message 4 for the empty state; an empty later page
                // only shows a toast.
                if (owner.page != 1) {
                    Toast.makeText(owner.getActivity(), "没有更多通知啦", Toast.LENGTH_SHORT).show();
                } else {
                    owner.handler.sendEmptyMessage(4);
                }
            }

        }
    }

    @Override
    public void onIndexedTextSelected(int index, String data) {
        owner.refreshing = false;
    }
}
