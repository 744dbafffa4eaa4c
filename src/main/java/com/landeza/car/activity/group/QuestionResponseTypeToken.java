/*
 * A Gson TypeToken for Response<List<Question>>, so the generic list type survives decoding in
 * QuestionListCallback, which it keeps as parent.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionResponseTypeToken extends TypeToken<Response<List<Question>>> {

    final QuestionListCallback parent;

    QuestionResponseTypeToken(final QuestionListCallback parent) {
        super();
        this.parent = parent;
    }
}
