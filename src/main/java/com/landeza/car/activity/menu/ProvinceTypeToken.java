/*
 * Carries the generic type List<KeyValue> for Gson when parsing province rows, and holds the
 * callback that created it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ProvinceTypeToken extends TypeToken<List<KeyValue>> {
	final PrakProvinceCallback outer;

	ProvinceTypeToken(PrakProvinceCallback prakProvinceCallback) {
		this.outer = prakProvinceCallback;
	}
}
