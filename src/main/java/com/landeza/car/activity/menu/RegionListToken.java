/*
 * TypeToken subclass that captures List<KeyValue>, so Gson can deserialize the liability rows with
 * their element type.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class RegionListToken extends TypeToken<List<KeyValue>> {

	final RegionListCallback callback;

	RegionListToken(RegionListCallback regionCallback) {
		callback = regionCallback;
	}

}
