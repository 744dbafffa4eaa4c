/*
 * Opens an article in RadiersFindWebViewActivity when a cycling image is clicked. It passes url,
 * both titles, articleId and isFromQuestionMain "Y" as extras. When hasBanner is set, click
 * positions are offset by one against articles.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.question.RadiersFindWebViewActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Article;
import com.landeza.car.widget.QuestionCircleViewPager.ImageCycleViewListener;

class QuestionFragmentImageClickListener implements ImageCycleViewListener {


    final QuestionFragment fragment;

    QuestionFragmentImageClickListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(String imageUrl, int position, View v) {
        if (fragment.hasBanner) {
            // With a banner, position 0 has no article and does nothing; for example, position 3
            // opens articles.get(2).
            if (position > 0) {
                NetUtils.logPoint("117-12");
                Article article = (Article) fragment.articles.get(position - 1);
                Intent intent = new Intent(fragment.activity, RadiersFindWebViewActivity.class);
                intent.putExtra("url", article.getUrl());
                intent.putExtra("titleName", article.getFirstTile());
                intent.putExtra("secondTitle", article.getSecondTitle());
                intent.putExtra("articleId", article.getArticleId());
                intent.putExtra("isFromQuestionMain", "Y");
                fragment.activity.startActivity(intent);
            }
        } else {
            NetUtils.logPoint("117-12");
            // Without a banner, positions map one to one onto articles.
            Article article = (Article) fragment.articles.get(position);
            Intent intent = new Intent(fragment.activity, RadiersFindWebViewActivity.class);
            intent.putExtra("url", article.getUrl());
            intent.putExtra("titleName", article.getFirstTile());
            intent.putExtra("secondTitle", article.getSecondTitle());
            intent.putExtra("articleId", article.getArticleId());
            intent.putExtra("isFromQuestionMain", "Y");
            fragment.activity.startActivity(intent);
        }
    }
}
