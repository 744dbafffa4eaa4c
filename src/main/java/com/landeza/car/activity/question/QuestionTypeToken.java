/*
 * Gson type token capturing List<Question>; getType() supplies the target type for deserializing a
 * question array.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionTypeToken extends TypeToken<List<Question>> {
	final QuestionFragment fragment;
	QuestionTypeToken(QuestionFragment fragment){
		this.fragment = fragment;
	}
}
