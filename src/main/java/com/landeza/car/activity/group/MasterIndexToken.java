/*
 * Gson type token for MasterIndex, used to parse the homepage result string.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexToken extends TypeToken<MasterIndex> {
	final MasterIndexCallback owner;
	MasterIndexToken(MasterIndexCallback owner) {
		this.owner = owner;
	}
}
