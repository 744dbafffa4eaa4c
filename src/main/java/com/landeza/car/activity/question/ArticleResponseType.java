/*
 * Gson type token for Response<List<Article>>, needed because generic arguments are erased at
 * runtime; the owner is stored but not read here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.Response;

import java.util.List;

class ArticleResponseType extends TypeToken<Response<List<Article>>> {
  final ArticleListCallback owner;
  
  ArticleResponseType(ArticleListCallback owner) {
    this.owner = owner;
  }
}
