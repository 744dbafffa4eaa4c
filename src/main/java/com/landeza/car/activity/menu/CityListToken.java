/*
 * TypeToken subclass that captures List<KeyValue>, so Gson can build a typed city list.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class CityListToken extends TypeToken<List<KeyValue>> {

	final CityCallback callback;

	CityListToken(CityCallback cityCallback) {
		callback = cityCallback;
	}

}
