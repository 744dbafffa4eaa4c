/*
 * Gson type token for Response<ActicleList>, needed because generic arguments are erased at
 * runtime; the owner is stored but not read here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ActicleList;
import com.landeza.car.entitys.Response;

class ArticleListResponseType extends TypeToken<Response<ActicleList>> {
  final ArticleListResponseCallback owner;
  
  ArticleListResponseType(ArticleListResponseCallback owner) {
    this.owner = owner;
  }
}
