package com.landeza.car.activity.mine;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class SeriesSelectCallback implements SeriesBrandCallback {

	final UpdateCarSeriesActivity activity;
	
	SeriesSelectCallback(UpdateCarSeriesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores the chosen series before posting message 4, so the handler reads the new values; the
	 * brand argument is ignored.
	 */
	@Override
	public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
		activity.categoryId = series.id;
		activity.categoryName = series.name;
		
		activity.handler.sendEmptyMessage(4);
	}
	
}
