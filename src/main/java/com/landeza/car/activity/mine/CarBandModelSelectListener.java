/*
 * Acts on the model picked in the model popup, according to activity.editMode. Mode -1 stores the
 * series and model and calls goNext. Mode 1 sends the model straight to updateCarSettings, with
 * CarBandSubmitCallback handling the reply. Mode 0 opens AddCarCompleteActivity with state 2. Mode
 * 2 stores the model, shows a loading dialog and submits, with CarBandSubmitResultCallback
 * handling the reply. Fast repeated taps are dropped.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.MemberApi;
import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarBandModelSelectListener implements SeriesBrandCallback {

    /**
     * Package-visible so that the submit callbacks created here can reach the activity.
     */
    final CarBandPActivity activity;
    /**
     * The series the popup was opened for; the callback's brand argument carries the picked model.
     */
    private final String categoryName;
    private final String categoryId;

    CarBandModelSelectListener(CarBandPActivity activity, String categoryName, String categoryId) {
        this.activity = activity;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
        // Stops double submission: a second tap within the isFastClick window would otherwise
        // start a second request or screen.
        if (!CommonUtils.isFastClick()) {
            NetUtils.logPoint("158-4");
            switch (activity.editMode) {
                case -1:
                    activity.seriesName = categoryName;
                    activity.seriesId = categoryId;
                    activity.modelId = brand.id;
                    activity.modelName = brand.name;
                    activity.goNext();
                    break;

                case 1:
                    // Unlike modes 0 and 2, this mode does not store modelId or modelName.
                    // CarBandSubmitCallback only checks isSuccess and then sends handler message
                    // 1.
                    MemberApi carApiModel01 = new MemberApi(new CarBandSubmitCallback(this));
                    RequestParams mParam = new RequestParams();
                    mParam.put("car.id", activity.carId);
                    mParam.put("car.model.id", brand.id);
                    carApiModel01.updateCarSettings(mParam);
                    break;

                case 0:
                    activity.modelId = brand.id;
                    activity.modelName = brand.name;
                    Intent intent = new Intent(activity.mContext, AddCarCompleteActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("car.model.id", activity.modelId);
                    extras.putString("car.id", activity.carId);
                    extras.putString("car.category.id", categoryId);
                    extras.putString("car.category.name", categoryName);
                    extras.putString("to", activity.target);
                    // State 2 marks this model-pick route. CarBandOpenCompleteRunnable opens the
                    // same screen with state 1 and without a model id.
                    extras.putInt("state", 2);
                    intent.putExtras(extras);
                    activity.startActivity(intent);
                    break;

                case 2:
                    activity.modelId = brand.id;
                    activity.modelName = brand.name;
                    MemberApi carApiModel = new MemberApi(new CarBandSubmitResultCallback(this));
                    RequestParams param = new RequestParams();
                    param.put("car.id", activity.carId);
                    param.put("car.model.id", brand.id);
                    // CarBandSubmitResultCallback closes this dialog on both success and indexed
                    // error replies.
                    activity.showLoadingDialog("请稍候");
                    carApiModel.updateCarSettings(param);
                    break;

                default:
                    break;
            }
        }
    }
}
