/*
 * Opens the fragment's third raiders entry; raiders must hold at least three items, or get(2)
 * throws.
 */
package com.landeza.car.activity.question;

import android.view.View;

class ThirdTagClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  ThirdTagClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    fragment.openRaidersItem(fragment.raiders.get(2));
  }
}
