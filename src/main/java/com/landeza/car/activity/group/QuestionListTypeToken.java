/*
 * Gson type token that captures List<Question> for the "result" array read by the question list
 * load callback.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<Question>>{

	final QuestionListLoadCallback owner;
	
	QuestionListTypeToken(QuestionListLoadCallback owner) {
		this.owner = owner;
	}
	
}
