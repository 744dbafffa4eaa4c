/*
 * Handles the text response of the fragment's article request. It parses the text with the app's
 * shared Gson into a Response holding a list of Article. When at least three articles arrive, it
 * replaces the fragment's list and sends message 2 to the fragment's handler.
 * QuestionFragmentHandler uses code 2 to push articles into the adapter.
 */
package com.landeza.car.activity.question;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.Response;

import java.util.List;

class ArticleListCallback implements TextSelectCallback {
  final QuestionFragment fragment;
  
  ArticleListCallback(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    try {
      Gson gson = App.getGson();
      Response<List<Article>> response = gson.fromJson(responseText, new ArticleResponseType(this).getType());
      // A null result or fewer than three entries keeps the old list and sends nothing; for
      // example, two results are dropped.
      if (response.getResult() != null && response.getResult().size() >= 3) {
        fragment.articles.clear();
        fragment.articles.addAll(response.getResult());
        fragment.handler.sendEmptyMessage(2);
      }
    }
    catch (Exception e) {
      // Any parse or processing failure is reported through the upload helper, and the old article
      // list stays in place.
      String title = "首页解析发现文章数据数据异常";
      CommonUtils.uploadException(title, e);
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
    // This path ignores responseText and replaces the list reference with whatever the fragment's
    // own loadArticles returns.
    fragment.articles = fragment.loadArticles();
  }
}
