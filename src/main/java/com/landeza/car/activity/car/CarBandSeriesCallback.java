/*
 * Reacts to a chosen series by opening the brand popup for that series' id and name; the brand
 * argument passed alongside is not consulted.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

/**
 * <选中车系后的回调> SeriesBrandCallback
 */
class CarBandSeriesCallback implements SeriesBrandCallback {
	
	final CarBandActivity act;
	
	CarBandSeriesCallback(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries carSeries, CarBrand carBrand) {
		act.showBrandPopup(carSeries.id, carSeries.name);
	}
	
};
