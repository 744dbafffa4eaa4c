/*
 * Gson type token for MasterIndex; the owner reference is only stored.
 */
package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex>{
	UserMasterIndexCallback owner;
	MasterIndexTypeToken(UserMasterIndexCallback owner) {
		this.owner=owner;
	}
	
}
