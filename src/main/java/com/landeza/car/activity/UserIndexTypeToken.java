/*
 * Gson type token for UserIndex used by UserMasterIndexCallback; the owner field is only stored.
 */
package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken extends TypeToken<UserIndex>{
	UserMasterIndexCallback owner;
	UserIndexTypeToken(UserMasterIndexCallback owner) {
		this.owner=owner;
	}
	
}
