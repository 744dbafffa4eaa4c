/*
 * TypeToken subclass that captures List<KeyValue>, so Gson can deserialize the province rows with
 * their element type.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ProvinceListToken extends TypeToken<List<KeyValue>> {

	final ProvinceCallback callback;

	ProvinceListToken(ProvinceCallback provinceCallback) {
		callback = provinceCallback;
	}

}
