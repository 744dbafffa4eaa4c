/*
 * Gson type token capturing List<Question>, used by QuestionListCallback to turn the result array
 * into questions.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<Question>> {
	final QuestionListCallback callback;
	QuestionListTypeToken(QuestionListCallback callback){
		this.callback = callback;
	}
}
