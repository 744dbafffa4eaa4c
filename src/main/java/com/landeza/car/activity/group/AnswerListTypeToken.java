/*
 * Gson type token capturing List<QuestionAnswer> so AnswerListCallback can parse an answer array;
 * owner only holds the creating callback.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.QuestionAnswer;

import java.util.List;

class AnswerListTypeToken extends TypeToken<List<QuestionAnswer>> {
    final AnswerListCallback owner;

    AnswerListTypeToken ( AnswerListCallback callback ) {
        super();
        this.owner = callback;
    }
}
