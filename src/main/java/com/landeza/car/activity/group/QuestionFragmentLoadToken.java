/*
 * Gson type token that captures List<Question>; the fragment load callback uses it to read the
 * "result" array into questions.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionFragmentLoadToken extends TypeToken<List<Question>>{

	final QuestionFragmentLoadCallback2 owner;
	
	QuestionFragmentLoadToken(QuestionFragmentLoadCallback2 owner) {
		this.owner = owner;
	}
	
}
