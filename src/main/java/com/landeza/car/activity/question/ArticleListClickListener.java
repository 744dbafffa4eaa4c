/*
 * Click listener that starts ArticleListActivity from the fragment's context; the clicked view is
 * ignored, so every view it is attached to opens the same screen.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.view.View;

class ArticleListClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  ArticleListClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.context, ArticleListActivity.class);
    fragment.context.startActivity(intent);
  }
}
