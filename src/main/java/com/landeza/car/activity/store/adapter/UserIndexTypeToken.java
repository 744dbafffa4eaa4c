/*
 * Gson type token for UserIndex, used by HomepageResponseCallback to parse a user homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken extends TypeToken<UserIndex> {
	final HomepageResponseCallback owner;

	UserIndexTypeToken(HomepageResponseCallback owner) {
		this.owner = owner;
	}
}
