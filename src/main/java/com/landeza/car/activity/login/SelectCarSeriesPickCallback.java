/*
 * Handles a series-and-brand pick using a name fixed at construction. With thirdData set, it
 * submits the model directly with the brand id; otherwise it wraps the brand as a CarSeries and
 * passes it on.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class SelectCarSeriesPickCallback implements SeriesBrandCallback {
	private final SelectCarActivity activity;
	private final String name;

	SelectCarSeriesPickCallback(SelectCarActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
		if (activity.thirdData != null) {
			// 第三方跳入的直接选中
			activity.submitCarModel(name, brand.id);
		} else {
			// The brand's id, name and pinyin are copied so onSeriesSelected receives a CarSeries.
			CarSeries brandSeries = new CarSeries();
			brandSeries.id = brand.id;
			brandSeries.name = brand.name;
			brandSeries.pinyin = brand.pinyin;
			activity.onSeriesSelected(brandSeries, name);
		}
	}
}
