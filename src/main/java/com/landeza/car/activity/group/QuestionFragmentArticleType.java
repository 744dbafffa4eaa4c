/*
 * Gson TypeToken for Response<List<Article>> that QuestionFragmentArticleCallback uses to parse an
 * article response with its generic types.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionFragmentArticleType extends TypeToken<Response<List<Article>>> {

    final QuestionFragmentArticleCallback callback;

    QuestionFragmentArticleType(QuestionFragmentArticleCallback callback){
        this.callback = callback;
    }
}
