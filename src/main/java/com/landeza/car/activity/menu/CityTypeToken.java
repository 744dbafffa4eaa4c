/*
 * Carries the generic type List<KeyValue> for Gson when parsing city rows, and holds the callback
 * that created it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class CityTypeToken extends TypeToken<List<KeyValue>> {
	final PrakCityCallback outer;

	CityTypeToken(PrakCityCallback prakCityCallback) {
		this.outer = prakCityCallback;
	}
}
