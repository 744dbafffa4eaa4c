/*
 * Opens the tapped news entry: logs a fixed point through NetUtils, takes the NewsData.NewsInfo at
 * the clicked position from the adapter and passes it to openNews.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.NewsData;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment owner;

    NewsItemClickListener(NewsFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("23-3");
        NewsData.NewsInfo info = (NewsData.NewsInfo) owner.adapter.getItem(position);
        owner.openNews(info);
    }
}
