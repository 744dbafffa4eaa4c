/*
 * Gson type token for List<Evaluation>; its getType() lets the callback parse the JSON array into
 * that list.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Evaluation;

import java.util.List;

class EvaluationListToken extends TypeToken<List<Evaluation>> {
	final EvaluationListCallback owner;
	EvaluationListToken(EvaluationListCallback owner) {
		this.owner = owner;
	}
}
