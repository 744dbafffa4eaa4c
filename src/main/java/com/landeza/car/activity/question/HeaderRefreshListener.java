/*
 * Pull-down header refresh: resets pageIndex to 0 and clears the loading flag before calling
 * loadQuestions(true), so the reload starts from the first page.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.HTPullToRefreshView;

class HeaderRefreshListener implements HTPullToRefreshView.OnHeaderRefreshListener {
  final QuestionFragment fragment;
  
  HeaderRefreshListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onHeaderRefresh(HTPullToRefreshView view) {
    fragment.pageIndex = 0;
    fragment.loading = false;
    fragment.loadQuestions(true);
  }
}
