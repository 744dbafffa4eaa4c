/*
 * Gson TypeToken for List<Question> that QuestionBaseLoadCallback uses to parse the "result" array
 * into Question objects.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionBaseLoadType extends TypeToken<List<Question>> {

    final QuestionBaseLoadCallback callback;

    QuestionBaseLoadType(QuestionBaseLoadCallback callback){
        this.callback = callback;
    }
}
