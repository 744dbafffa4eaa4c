/*
 * Captures the generic type List<CarBrand> so Gson can build a typed list; owner keeps the
 * creating callback.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class BrandListTypeToken extends TypeToken<List<CarBrand>> {
	final BrandListRequestCallback owner;
	
	BrandListTypeToken(BrandListRequestCallback callback) {
		super();
		owner = callback;
	}
}
