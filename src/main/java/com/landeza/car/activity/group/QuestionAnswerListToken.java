/*
 * Gson type token for List<Question>; its getType() lets the question/answer callback parse the
 * result array.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionAnswerListToken extends TypeToken<List<Question>> {
	final QuestionAnswerCallback owner;
	QuestionAnswerListToken(QuestionAnswerCallback owner) {
		this.owner = owner;
	}
}
