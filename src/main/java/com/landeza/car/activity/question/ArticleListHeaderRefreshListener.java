/*
 * Pulling down the article list header resets paging to the first page and reloads articles
 * through the activity.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.PullToRefreshView;

class ArticleListHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final ArticleListActivity activity;

    ArticleListHeaderRefreshListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.pageNumber = 0;
        activity.loadArticles();
    }
}
