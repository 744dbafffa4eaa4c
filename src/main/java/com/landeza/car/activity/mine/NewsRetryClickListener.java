/*
 * Click listener that calls loadNews on the news screen, requesting the current page again.
 */
package com.landeza.car.activity.mine;

import android.view.View;

/**
 * 重新加载
 */
class NewsRetryClickListener implements View.OnClickListener {

	NewsActivity activity;
	
	NewsRetryClickListener(NewsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadNews();
	}

}
