/*
 * Copies a brand selection into CarBandRActivity and returns it. The series name and brand code
 * given at construction become categoryName and categoryId, the chosen brandObj supplies modelId
 * and modelName, and then returnSelection is called.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarBrandSelectCallback implements SeriesBrandCallback {
    final CarBandRActivity activity;
    final String seriesName;
    final String brandCode;
    CarBrandSelectCallback(CarBandRActivity activity, String seriesName, String brandCode) {
        this.activity = activity;
        this.seriesName = seriesName;
        this.brandCode = brandCode;
    }
    @Override
    public void onSeriesBrandSelected(CarSeries seriesObj, CarBrand brandObj) {
        // Logs point 193-4 before the choice is stored; seriesObj is not read.
        NetUtils.logPoint("193-4");
        activity.categoryName = seriesName;
        activity.categoryId = brandCode;
        activity.modelId = brandObj.id;
        activity.modelName = brandObj.name;
        activity.returnSelection();
    }
}
