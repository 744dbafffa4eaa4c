/*
 * A Gson TypeToken subclass whose getType() yields List<StoreMainPage>, the target type for
 * decoding PingCe master pages.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class PingCeMasterTypeToken extends TypeToken<List<StoreMainPage>> {
	final PingCeMasterDataCallback callback;

	PingCeMasterTypeToken(PingCeMasterDataCallback callback) {
		this.callback = callback;
	}

}
