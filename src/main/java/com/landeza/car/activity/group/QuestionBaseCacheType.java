/*
 * Gson TypeToken for List<Question>, which QuestionBaseHandler uses to read the cached question
 * list back from prefs with its element type.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionBaseCacheType extends TypeToken<List<Question>> {

    final QuestionBaseHandler handler;

    QuestionBaseCacheType(QuestionBaseHandler handler){
        this.handler = handler;
    }
}
