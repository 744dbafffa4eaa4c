/*
 * A Gson TypeToken subclass whose getType() yields List<StoreList>, used to decode the store-list
 * result array.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

class PingCeStoreListTypeToken extends TypeToken<List<StoreList>> {
	final PingCeStoreListCallback activity;

	PingCeStoreListTypeToken(PingCeStoreListCallback activity) {
		this.activity = activity;
	}

}
