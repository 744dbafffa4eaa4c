/*
 * Handles the plate verification reply on the plate screen. It clears the submitted flag and
 * parses the reply with Gson. On failure it shows a binding dialog when both binding texts are
 * present, or otherwise a toast with the server message. On success it starts the completion
 * activity with the verified car's purchase time, mileage and id, plus the plate number, series,
 * model and routing values held by the activity.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.VerifyPlateSery;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;

class PlateVerifyCallback implements TextSelectCallback {

    final NewAddCarPlateActivity activity;
    final String plateNo;

    PlateVerifyCallback(NewAddCarPlateActivity activity, String plateNo) {
        this.activity = activity;
        this.plateNo = plateNo;
    }

    @Override
    public void onTextSelected(String response) {
        // This is cleared first on every path, so another verification can be submitted even if
        // parsing fails.
        activity.submitted = false;
        try {
            Gson gson = new Gson();
            Response<VerifyPlateSery> json = gson.fromJson(response, new PlateVerifyTypeToken(this).getType());
            // A null parse result makes this line throw, and the catch then shows the generic
            // network error toast.
            VerifyPlateSery series = json.getResult();
            if (!json.isOK()) {
                if (series != null && !TextUtils.isEmpty(series.getCarBindingCont1()) && !TextUtils.isEmpty(series.getCarBindingCont2())) {
                    Dialog dialog = DialogFactory.createStyle3DefaultDialog(activity, series.getCarBindingCont());
                    dialog.show();
                } else {
                    activity.showNetErrorToast(json.getMsg());
                }
            } else {
                Intent intent = new Intent(activity, NewAddCarCompleteActivity.class);
                // Car details are added only when the reply carries a result; the plate number and
                // the activity's values are added in every success case.
                if (series != null) {
                    intent.putExtra("car.buyTime", series.getBuyTime());
                    intent.putExtra("car.mileage", CommonUtils.toIntOrDefault(series.getMileage(), 0));
                    intent.putExtra("car.id", series.getId());
                }
                intent.putExtra("car.plateNo", plateNo);
                intent.putExtra("car.category.id", activity.seriesId);
                intent.putExtra("car.model.id", activity.modelId);
                intent.putExtra("car.category.name", activity.categoryName);
                intent.putExtra("car.model.name", activity.modelName);
                intent.putExtra("to", activity.target);
                intent.putExtra("afterCreate", activity.afterCreateMode);
                intent.putExtra("masterCoupon", activity.masterCoupon);
                activity.startActivity(intent);
            }
        } catch (Exception ex) {
            activity.showNetErrorToast();
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        activity.submitted = false;
        activity.showNetErrorToast();
    }
}
