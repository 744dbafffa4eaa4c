package com.landeza.car.activity.mine;

import com.landeza.car.entitys.CarBrand;

import java.util.List;

/**
 * Subclassing keeps List<CarBrand> readable at runtime through getType() for Gson.
 */
class SeriesBrandTypeToken extends com.google.gson.reflect.TypeToken<List<CarBrand>> {

	final UpdateCarSeriesActivity activity;
	
	SeriesBrandTypeToken(UpdateCarSeriesActivity activity) {
		this.activity = activity;
	}
	
}
