/*
 * Named Gson TypeToken subclass that captures the List<CarBrand> type for parsing the model list.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class RegistSelectCarModelListToken extends TypeToken<List<CarBrand>> {
	private final RegistSelectCarModelCallback callback;

	RegistSelectCarModelListToken(RegistSelectCarModelCallback callback) {
		this.callback = callback;
	}
}
