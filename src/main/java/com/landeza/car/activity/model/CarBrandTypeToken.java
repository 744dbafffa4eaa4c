/*
 * Captures List<CarBrand> as a Gson type token and keeps the CarModelsCallback that created it.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandTypeToken extends TypeToken<List<CarBrand>> {
	final CarModelsCallback owner;
	
	CarBrandTypeToken(CarModelsCallback callback) {
		super();
		owner = callback;
	}
}
