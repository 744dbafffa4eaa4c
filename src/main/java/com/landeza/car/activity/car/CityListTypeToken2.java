/*
 * Carries the generic type List<KeyValue> to Gson for CityListCallback's parse; the parent
 * reference is only stored.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class CityListTypeToken2 extends TypeToken<List<KeyValue>> {
	
	final CityListCallback parent;
	
	CityListTypeToken2(CityListCallback parent) {
		this.parent = parent;
	}
}
