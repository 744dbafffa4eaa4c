/*
 * Consumes one page of the notification list. It ends both refresh states, closes the loading
 * dialog, clears needsReload and parses the JSON into newsData with Gson. A non-empty page is
 * added to newsList and advances currentPage. An empty first page triggers the empty state
 * (message 4); an empty later page shows a "no more" toast.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.NewsData;

/**
 * 通知列表
 */
class NewsListCallback implements TextSelectCallback {

		NewsActivity activity;
		
		NewsListCallback(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String result) {
			activity.refreshView.onFooterRefreshComplete();
			activity.refreshView.onHeaderRefreshComplete();
			activity.closeLoadingDialog();
			activity.needsReload = false;
			Gson gson = new Gson();
			activity.newsData = gson.fromJson(result, NewsData.class);
			// When Gson yields null, no handler message is sent and newsList is left unchanged.
			if (activity.newsData != null) {
				if (activity.newsData.list != null
						&& activity.newsData.list.size() > 0) {
					// Example: after a header refresh currentPage is 1, so old items are cleared,
					// page 1 is added and currentPage becomes 2. The next footer load then appends
					// page 2.
					if (activity.currentPage == 1) {
						activity.newsList.clear();
					}
					activity.currentPage++;
					activity.newsList.addAll(activity.newsData.list);
					activity.handler.sendEmptyMessage(0);
				} else {
					if (activity.currentPage == 1) {
						activity.handler.sendEmptyMessage(4);
					}
					else {
						Toast.makeText(activity, "没有更多通知啦", Toast.LENGTH_SHORT).show();
					}
				}
			}

		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
			activity.closeLoadingDialog();
			activity.refreshView.onFooterRefreshComplete();
			activity.refreshView.onHeaderRefreshComplete();
			activity.needsReload = false;
			// On failure, message 10 shows the progress layout only if newsList is still empty.
			activity.handler.sendEmptyMessage(10);
		}

	}
