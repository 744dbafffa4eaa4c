/*
 * Passes a chosen series's id and name to SelectCarActivity.showModelPopup; unlike
 * CarBandRSeriesCallback, it records no tracking point.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class SelectCarSeriesCallback implements SeriesBrandCallback {
	private final SelectCarActivity activity;

	SelectCarSeriesCallback(SelectCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
		activity.showModelPopup(series.id, series.name);
	}
}
