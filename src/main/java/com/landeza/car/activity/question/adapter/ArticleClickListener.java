/*
 * Opens the web view screen for one carousel article when its view is tapped. It passes the
 * article's url, both titles and its id as intent extras, and starts the screen from the pager
 * adapter's context.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.question.RadiersFindWebViewActivity;
import com.landeza.car.entitys.Article;

class ArticleClickListener implements View.OnClickListener {
    final QuestionRecyclerViewPagerAdapter adapter;

    final Article article;

    ArticleClickListener(QuestionRecyclerViewPagerAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RadiersFindWebViewActivity.class);
        intent.putExtra("url", article.getUrl());
        intent.putExtra("titleName", article.getFirstTile());
        intent.putExtra("secondTitle", article.getSecondTitle());
        intent.putExtra("articleId", article.getArticleId());
        // The flag goes in as the String "Y", not a boolean, so the receiving screen has to read
        // it as a string extra.
        intent.putExtra("isFromQuestionMain", "Y");
        adapter.context.startActivity(intent);
    }
}
