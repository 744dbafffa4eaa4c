/*
 * Gson type token for MasterIndex, used by HomepageResponseCallback to parse a master homepage
 * reply.
 */
package com.landeza.car.activity.store.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterHomepageTypeToken extends TypeToken<MasterIndex>{
	final HomepageResponseCallback owner;

	MasterHomepageTypeToken(HomepageResponseCallback owner) {
		this.owner = owner;
	}
}
