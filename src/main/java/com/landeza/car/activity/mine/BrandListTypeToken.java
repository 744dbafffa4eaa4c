/*
 * Subclasses Gson's TypeToken so the generic type List<CarBrand> is kept at runtime and can be
 * handed to fromJson.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.entitys.CarBrand;

import java.util.List;

class BrandListTypeToken extends com.google.gson.reflect.TypeToken<List<CarBrand>> {

	final BrandListCallback owner;
	
	BrandListTypeToken(BrandListCallback owner) {
		this.owner = owner;
	}
	
}
