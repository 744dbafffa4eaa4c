/*
 * Named Gson TypeToken subclass that gives Gson the List<CarBrand> type for the dictionaries
 * array.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class SelectCarDictionaryListToken extends TypeToken<List<CarBrand>> {
	private final SelectCarDictionaryCallback callback;

	SelectCarDictionaryListToken(SelectCarDictionaryCallback callback) {
		this.callback = callback;
	}
}
