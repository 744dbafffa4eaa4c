/*
 * Reacts to a series chosen in the series popup. In the EDIT_CAR, EDIT_CAR_MODEL and RESERVE modes
 * it goes straight to the model popup. Any other mode first calls create4SCar with the series id
 * and activity.plateNo, and CarBandCheckCallback decides what happens next. activity.mode must not
 * be null, because equals is called on it.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.MemberApi;
import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarBandSeriesSelectListener implements SeriesBrandCallback {

    final CarBandPActivity activity;
    /**
     * View whose message queue CarBandCheckCallback uses to post its delayed completion step.
     */
    final View view;

    CarBandSeriesSelectListener(CarBandPActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
        NetUtils.logPoint("158-3");
        if (activity.mode.equals("EDIT_CAR") || activity.mode.equals("EDIT_CAR_MODEL") ||
                activity.mode.equals("RESERVE")) {
            activity.showModelPopup(series.id, series.name);
        } else {
            MemberApi api = new MemberApi(new CarBandCheckCallback(this, series));
            RequestParams params = new RequestParams();
            params.put("car.category.id", series.id);
            params.put("car.plateNo", activity.plateNo);
            api.create4SCar(params);
        }
    }
}
