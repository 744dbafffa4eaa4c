/*
 * Gson TypeToken for List<Question> that QuestionEssenceLoadCallback uses to parse the "result"
 * array into Question objects.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionEssenceLoadType extends TypeToken<List<Question>> {

    final QuestionEssenceLoadCallback callback;

    QuestionEssenceLoadType(QuestionEssenceLoadCallback callback){
        this.callback = callback;
    }
}
