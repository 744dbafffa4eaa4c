/*
 * Starts the article list screen from the list adapter's context when the recommended-article
 * entry in row 0 is tapped. It sends no extras.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.question.ArticleListActivity;

class ArticleListClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    ArticleListClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ArticleListActivity.class);
        adapter.context.startActivity(intent);
    }
}
