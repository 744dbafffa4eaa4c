/*
 * Gson type token that gives ContactRequestCallback the UserIndex type, so the user-homepage reply
 * can be parsed through getType().
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserHomepageTypeToken extends TypeToken<UserIndex> {
	final ContactRequestCallback parent ;
	UserHomepageTypeToken(final ContactRequestCallback parent){
		this.parent = parent;
	}
}
