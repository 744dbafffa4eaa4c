/*
 * Gives Gson the List<KeyValue> type for ProvinceListCallback's parse; the stored parent is not
 * read here.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<KeyValue>> {
	
	final ProvinceListCallback parent;
	
	ProvinceListTypeToken(ProvinceListCallback parent) {
		this.parent = parent;
	}
}
