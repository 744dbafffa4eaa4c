/*
 * Updates the article list screen on the main thread according to msg.what: 0 after a load, 1 at
 * the last page, 3 on a network failure; any other code is ignored.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ArticleListHandler extends Handler {

	final ArticleListActivity activity;
	
	ArticleListHandler(ArticleListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			// An empty result hides the pull-to-refresh list and shows contentLayout instead. A
			// non-empty result shows the list and hands the articles to the adapter.
			if (activity.articles.size() == 0) {
				activity.refreshView.setVisibility(View.GONE);
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.hideNetErrorLayout();
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.hideNetErrorLayout();
				activity.contentLayout.setVisibility(View.GONE);
				activity.adapter.setArticles(activity.articles);
			}
			break;
		case 1:
			Toast.makeText(activity.mContext, "这已是最后一页了", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			activity.refreshView.setVisibility(View.GONE);
			activity.showNetErrorLayout();
			break;
		default:
			break;
		}
	}
}
