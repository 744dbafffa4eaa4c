/*
 * Handles taps on notification rows. It logs two tracking points and stores the tapped index in
 * loadedCount for later scroll restoration. It then opens the item and deletes the message by its
 * id.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.NewsData.NewsInfo;

/**
 * 通知点击
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {

		NewsActivity activity;
		
		NewsItemClickListener(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			NetUtils.logPoint("23-3");
			NetUtils.logPoint("124-2");
			activity.loadedCount = index;
			// Taps are ignored while needsReload is true, although loadedCount is still updated.
			// NewsListCallback clears the flag on both its success and failure paths.
			if (!activity.needsReload) {
				NewsInfo info = (NewsInfo) (activity.newsAdapter.getItem(index));
				activity.openNewsItem(info);
				activity.deleteMessage(info.id);
			}

		}

	}
