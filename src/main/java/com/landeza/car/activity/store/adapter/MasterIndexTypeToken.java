/*
 * Gson type token for MasterIndex, holding the StoreMasterInfoCallback passed to its constructor.
 */
package com.landeza.car.activity.store.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex> {
	final StoreMasterInfoCallback owner;

	MasterIndexTypeToken(StoreMasterInfoCallback owner) {
		this.owner = owner;
	}
}
