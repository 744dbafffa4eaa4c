/*
 * Applies the fragment's loaded lists to its adapter by message code. Codes 0, 1 and 2 push
 * questions, raiders and articles, each only when that list is non-empty. Code 3 calls setupViews
 * when any of the three lists is still empty.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class QuestionFragmentHandler extends Handler {
  final QuestionFragment fragment;
  
  QuestionFragmentHandler(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // This runs for every message: once any questions exist, the header container is hidden.
    if (fragment.questions.size() > 0) {
      fragment.headerContainer.setVisibility(View.GONE);
    }
    switch (msg.what) {
      case 0:
        if (fragment.questions.size() > 0) {
          fragment.adapter.setQuestions(fragment.questions);
        }
        break;
        
      case 1:
        if (fragment.raiders.size() > 0) {
          fragment.adapter.setRaiders(fragment.raiders);
        }
        break;
        
      case 2:
        if (fragment.articles.size() > 0) {
          fragment.adapter.setArticles(fragment.articles);
        }
        break;
        
      case 3:
        // E.g. questions and raiders loaded but no articles still calls setupViews.
        if (fragment.questions.size() <= 0 || fragment.raiders.size() <= 0 || fragment.articles.size() <= 0) {
          fragment.setupViews();
        }
        break;
    }
  }
}
