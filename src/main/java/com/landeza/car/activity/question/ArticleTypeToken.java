/*
 * Gson TypeToken subclass that captures List<Article>, so getType() can drive deserialization of
 * an article array.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Article;

import java.util.List;

class ArticleTypeToken extends TypeToken<List<Article>> {
	final QuestionFragment fragment;
	ArticleTypeToken(QuestionFragment fragment){
		this.fragment = fragment;
	}
}
