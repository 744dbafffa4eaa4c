/*
 * Gson type token for List<CarBrand>; subclassing TypeToken keeps the generic element type
 * available at runtime.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

/**
 * <List<CarBrand>的Token> TypeToken
 */
class CarBrandListToken extends TypeToken<List<CarBrand>> {
	
	final CarBrandDictionaryCallback act;
	
	CarBrandListToken(CarBrandDictionaryCallback act) {
		this.act = act;
	}

};
