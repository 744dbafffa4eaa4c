/*
 * Parses a news page reply with Gson, appends its items to the news fragment's list, increments
 * the page and sends message 0; it never clears the list itself, leaving that to the header
 * listener.
 */
package com.landeza.car.activity.mine.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.NewsData;

class NewsResponseCallback implements TextSelectCallback {
    final NewsFragment owner;

    NewsResponseCallback(NewsFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onTextSelected(String data) {
        Gson gson = new Gson();
        try {
            owner.newsData = gson.fromJson(data, NewsData.class);
        } catch (JsonParseException e) {
            owner.newsData = null;
        }
        // A null or unparseable reply does nothing; a reply with no items shows a toast and leaves
        // the page number unchanged.
        if (owner.newsData != null) {
            if (owner.newsData.list != null && owner.newsData.list.size() > 0) {
                owner.page++;
                owner.newsList.addAll(owner.newsData.list);
                owner.handler.sendEmptyMessage(0);
            } else {
                Toast.makeText(owner.getActivity(), "没有更多动态啦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String data) {
    }
}
