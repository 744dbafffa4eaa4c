/*
 * Handles a tap on a notification: logs two fixed points, then marks the tapped item read by its
 * id and opens it.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.NewsData;

class NewsNotifyItemClickListener implements AdapterView.OnItemClickListener {
    final NewsNotifyFragment owner;

    NewsNotifyItemClickListener(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("23-3");
        NetUtils.logPoint("124-2");
        // refreshing is cleared by the response callback, so taps are ignored until a load reply
        // has arrived.
        if (!owner.refreshing) {
            NewsData.NewsInfo info = (NewsData.NewsInfo) owner.adapter.getItem(position);
            owner.markRead(info.id);
            owner.openNotify(info);
        }
    }
}
