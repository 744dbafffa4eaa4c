/*
 * Runnable that, when posted and run, makes the activity's pull-to-refresh view start an automatic
 * refresh.
 */
package com.landeza.car.activity.question;

class ArticleListAutoRefreshTask implements Runnable {
  final ArticleListActivity activity;
  
  ArticleListAutoRefreshTask(ArticleListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    activity.refreshView.autoRefresh();
  }}
