/*
 * Gson type token that gives AnswerRequestCallback the UserIndex type, so the user-homepage reply
 * can be parsed through getType().
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserHomepageRequestToken extends TypeToken<UserIndex> {
	final AnswerRequestCallback parent ;
	UserHomepageRequestToken(final AnswerRequestCallback parent){
		this.parent = parent;
	}
}
