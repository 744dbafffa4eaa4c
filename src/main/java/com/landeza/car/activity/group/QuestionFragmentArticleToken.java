/*
 * Gson type token that captures List<Article>, so Gson can read a JSON array into a typed list of
 * articles at runtime.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Article;

import java.util.List;

class QuestionFragmentArticleToken extends TypeToken<List<Article>>{

	final QuestionFragment fragment;
	
	QuestionFragmentArticleToken(QuestionFragment fragment) {
		this.fragment = fragment;
	}
	
}
