/*
 * Gson TypeToken for List<Question> that QuestionFragmentHandler uses to read the "QuestionAll"
 * cache back from prefs.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionFragmentCacheType extends TypeToken<List<Question>> {

    final QuestionFragmentHandler handler;

    QuestionFragmentCacheType(QuestionFragmentHandler handler){
        this.handler = handler;
    }
}
