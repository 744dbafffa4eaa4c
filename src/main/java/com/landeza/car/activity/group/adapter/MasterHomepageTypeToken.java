/*
 * Gson type token that gives ContactRequestCallback the MasterIndex type, so the master-homepage
 * reply can be parsed through getType().
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterHomepageTypeToken extends TypeToken<MasterIndex> {
	final ContactRequestCallback parent ;
	MasterHomepageTypeToken(final ContactRequestCallback parent){
		this.parent = parent;
	}
}
