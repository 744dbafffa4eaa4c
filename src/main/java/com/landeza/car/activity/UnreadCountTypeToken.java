/*
 * Gson type token for Response<Integer>; the owner field is only stored.
 */
package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Response;

class UnreadCountTypeToken extends TypeToken<Response<Integer>>{
	UnreadCountCallback owner;
	UnreadCountTypeToken(UnreadCountCallback owner) {
		this.owner=owner;
	}
}
