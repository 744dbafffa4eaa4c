/*
 * Receives a chosen series and brand, records a tracking point, then passes the series id and name
 * to CarBandRActivity so it can open its model popup.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarBandRSeriesCallback implements SeriesBrandCallback {
	private final CarBandRActivity activity;

	CarBandRSeriesCallback(CarBandRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
		NetUtils.logPoint("193-3");// 品牌车系列表
		activity.showModelPopup(series.id, series.name);
	}
}
