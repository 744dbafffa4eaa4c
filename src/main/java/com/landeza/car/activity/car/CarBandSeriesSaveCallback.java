/*
 * Holds a displacement name and id given at construction. Once a series and brand are chosen, it
 * writes those two values and the brand's id and name into the activity's four value fields, then
 * asks the activity to update the car model.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

/**
 * <选中后记录品牌并提交的回调> SeriesBrandCallback
 */
class CarBandSeriesSaveCallback implements SeriesBrandCallback {
	
	final CarBandActivity act;
	final String displacementName;
	final String displacementId;
	
	CarBandSeriesSaveCallback(CarBandActivity act, String displacementName, String displacementId) {
		this.act = act;
		this.displacementName = displacementName;
		this.displacementId = displacementId;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries carSeries, CarBrand carBrand) {
		act.firstValue = displacementName;
		act.secondValue = displacementId;
		act.thirdValue = carBrand.id;
		act.fourthValue = carBrand.name;
		// thirdValue was just set to the brand id, so the call receives the displacement id and
		// the brand id.
		act.updateCarModel(displacementId, act.thirdValue);
	}
	
};
