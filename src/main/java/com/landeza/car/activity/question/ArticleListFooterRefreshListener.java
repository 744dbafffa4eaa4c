/*
 * When the list footer is pulled to refresh, this hands off to the activity's loadArticles and
 * ignores the view argument.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.PullToRefreshView;

class ArticleListFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
  final ArticleListActivity activity;
  
  ArticleListFooterRefreshListener(ArticleListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    activity.loadArticles();
  }
}
