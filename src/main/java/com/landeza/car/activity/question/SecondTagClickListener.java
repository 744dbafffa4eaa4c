/*
 * Opens the fragment's second raiders entry; raiders must hold at least two items, or get(1)
 * throws.
 */
package com.landeza.car.activity.question;

import android.view.View;

class SecondTagClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  SecondTagClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    fragment.openRaidersItem(fragment.raiders.get(1));
  }
}
