/*
 * Starts the category screen with no extras when the car entry in row 0 is tapped. The adapter
 * hides that entry unless the member car list qualifies.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.group.CategoryActivity;

class CategoryClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    CategoryClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CategoryActivity.class);
        adapter.context.startActivity(intent);
    }
}
