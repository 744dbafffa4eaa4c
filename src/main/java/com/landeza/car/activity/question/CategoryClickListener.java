/*
 * Click listener that starts CategoryActivity from the fragment's context, with no extras; the
 * clicked view is ignored.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.group.CategoryActivity;

class CategoryClickListener implements View.OnClickListener {
  final QuestionFragment fragment;
  
  CategoryClickListener(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.context, CategoryActivity.class);
    fragment.context.startActivity(intent);
  }
}
