/*
 * Finishes UpdateCarSeriesActivity with a chosen category and brand. It records a log point,
 * copies the values into the activity's fields, then returns them to the caller as intent extras
 * with result code 10.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;
import com.landeza.car.util.NetUtils;

class BrandSelectResultCallback implements SeriesBrandCallback {

	final UpdateCarSeriesActivity activity;
	final String categoryName;
	final String categoryId;
	
	BrandSelectResultCallback(UpdateCarSeriesActivity activity, String categoryName, String categoryId) {
		this.activity = activity;
		this.categoryName = categoryName;
		this.categoryId = categoryId;
	}

	@Override
	public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
		NetUtils.logPoint("242-3");
		
		activity.categoryName = categoryName;
		activity.categoryId = categoryId;
		// The brand's id goes to seriesCode and its name to modelCode, and these leave as the
		// modelId and modelName extras.
		activity.seriesCode = brand.id;
		activity.modelCode = brand.name;

		Intent intent = new Intent();
		intent.putExtra("categoryName", activity.categoryName);
		intent.putExtra("categoryId", activity.categoryId);
		intent.putExtra("modelId", activity.seriesCode);
		intent.putExtra("modelName", activity.modelCode);
		activity.setResult(10, intent);
		
		// setResult runs before finish, so the caller receives code 10 together with the extras.
		activity.finish();
	}
	
}
