/*
 * Click listener that starts RaidersActivity from the fragment's context; the clicked view is
 * ignored.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.view.View;

class RaidersClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  RaidersClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.context, RaidersActivity.class);
    fragment.context.startActivity(intent);
  }
}
