/*
 * Opens the tapped article in RadiersFindWebViewActivity. Its url, second title, first title (sent
 * as "titleName") and article id go along as intent extras.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleListActivity activity;
	
	ArticleItemClickListener(ArticleListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.articles directly, so that list must stay in the same
		// order as the rows the adapter shows.
		Article article = activity.articles.get(position);
		
		Intent intent = new Intent(activity.mContext, RadiersFindWebViewActivity.class);
		intent.putExtra("url", article.getUrl());
		intent.putExtra("secondTitle", article.getSecondTitle());
		intent.putExtra("titleName", article.getFirstTile());
		intent.putExtra("articleId", article.getArticleId());
		activity.startActivity(intent);
	}

}
