/*
 * Load-more handler for the news list. It logs a tracking point, requests the next page through
 * loadNews and resets loadedCount. It then posts a task that ends the footer refresh after 1000
 * ms.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

/**
 * 加载更多
 */
 class NewsFooterRefreshListener implements
		OnFooterRefreshListener {

	 NewsActivity activity;
	
	 NewsFooterRefreshListener(NewsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		 NetUtils.logPoint("124-3");
		 activity.loadNews();
			// loadedCount is set to zero so that NewsHandler message 0 does not scroll the list to
			// a remembered row when the new page arrives.
			activity.loadedCount = 0;
			activity.refreshView.postDelayed(new NewsFooterRefreshCompleteTask(this), 1000);
		}

	}
