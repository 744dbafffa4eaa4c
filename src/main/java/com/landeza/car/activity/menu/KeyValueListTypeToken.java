/*
 * Captures List<KeyValue> as a runtime type for Gson through subclassing; parent is only stored.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class KeyValueListTypeToken extends TypeToken<List<KeyValue>>{
	final DistrictListCallback parent;

	KeyValueListTypeToken(DistrictListCallback parent)
	{
		this.parent = parent;
	}
}
