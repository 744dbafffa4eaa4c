/*
 * Gson type token that captures List<Question>; the maintenance load callback uses it to read the
 * "result" array.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Question;

import java.util.List;

class QuestionMaintenanceTypeToken extends TypeToken<List<Question>>{

	final QuestionMaintenanceLoadCallback owner;
	
	QuestionMaintenanceTypeToken(QuestionMaintenanceLoadCallback owner) {
		this.owner = owner;
	}
	
}
