/*
 * Gson TypeToken for List<Question> that holds a reference to a QuestionBaseFragment.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionBaseListType extends TypeToken<List<Question>> {

    final QuestionBaseFragment fragment;

    QuestionBaseListType(QuestionBaseFragment fragment){
        this.fragment = fragment;
    }
}
