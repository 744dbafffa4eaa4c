/*
 * Pull-down refresh for the news list. It resets loadedCount, the cached reply and the page
 * counter, empties newsList, and reloads from page 1. It then ends the header refresh after 1000
 * ms.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

/**
 * 刷新
 */
class NewsHeaderRefreshListener implements
		OnHeaderRefreshListener {

	NewsActivity activity;
	
		NewsHeaderRefreshListener(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onHeaderRefresh(PullToRefreshView view) {
			activity.loadedCount = 0;
			activity.newsData = null;
			activity.currentPage = 1;
			// newsList is emptied before the request, so if the reload fails, NewsHandler message
			// 10 treats the list as empty.
			activity.newsList.clear();
			activity.loadNews();
			activity.refreshView.postDelayed(new NewsHeaderRefreshCompleteTask(this), 1000);
		}

	}
