/*
 * Processes article-list responses for ArticleListActivity, one page at a time. Both callbacks
 * first end the refresh indicator. An OK response appends the page's articles, clearing the list
 * first while pageNumber is still 0, then advances pageNumber and sends handler message 0. A
 * non-OK response, an exception, or the indexed callback shows a network error toast and the error
 * layout.
 */
package com.landeza.car.activity.question;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.ActicleList;
import com.landeza.car.entitys.Response;

class ArticleListResponseCallback implements TextSelectCallback {
  final ArticleListActivity activity;
  
  ArticleListResponseCallback(ArticleListActivity articleListActivity) {
    this.activity = articleListActivity;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    // The indicator is ended before parsing, so it stops even when the parse below throws.
    activity.refreshView.refreshComplete();
    try {
      Gson gson = App.getGson();
      Response<ActicleList> response = gson.fromJson(responseText, new ArticleListResponseType(this).getType());
      if (response.isOK()) {
        activity.extraArticles = response.getResult().getArticles();
        if (activity.extraArticles != null && activity.extraArticles.size() > 0) {
          // Page 0 is a fresh load, so the old items are dropped; e.g. pageNumber 0 with 10
          // results leaves exactly those 10 and pageNumber 1.
          if (activity.pageNumber == 0) {
            activity.articles.clear();
          }
          ++activity.pageNumber;
          activity.articles.addAll(activity.extraArticles);
          // The elements have already been copied into articles by addAll, so clearing the page
          // list leaves the main list intact.
          activity.extraArticles.clear();
        }
        else {
          // An empty page after the first one sends message 1 after 1000 ms; an empty first page
          // sends nothing extra.
          if (activity.pageNumber != 0) {
            activity.handler.sendEmptyMessageDelayed(1, 1000);
          }
        }
        // Sent on every OK response, whether or not the page had articles.
        activity.handler.sendEmptyMessage(0);
      }
      else {
        activity.showNetErrorToast(response.getMsg());
        activity.showNetErrorLayout();
      }
    }
    catch (Exception e) {
      activity.showNetErrorToast();
      e.printStackTrace();
      activity.showNetErrorLayout();
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
    activity.refreshView.refreshComplete();
    // The indexed callback's text is shown directly as the error message.
    activity.showNetErrorToast(responseText);
    activity.showNetErrorLayout();
  }
}
