/*
 * Opens the fragment's first raiders entry; raiders must hold at least one item, or get(0) throws.
 */
package com.landeza.car.activity.question;

import android.view.View;

class FirstTagClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  FirstTagClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    fragment.openRaidersItem(fragment.raiders.get(0));
  }
}
