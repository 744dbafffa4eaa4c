/*
 * Reset click: sets pageIndex to 0, reloads questions with true, then refreshes the car list;
 * unlike the header refresh, it leaves the loading flag as it is.
 */
package com.landeza.car.activity.question;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  ResetClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    fragment.pageIndex = 0;
    fragment.loadQuestions(true);
    fragment.refreshCarList();
  }
}
