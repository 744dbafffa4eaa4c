/*
 * Handles the reply to a plate verification for the plate given at construction. A successful
 * Response<VerifyPlateSery> opens the mileage screen with the plate and the activity's category
 * and model ids and names. When the server sent a result, its buy time, mileage and id are added
 * too. A failure that carries both binding texts shows a binding dialog. Any other failure, a
 * parse error or an indexed result shows a network error toast.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.VerifyPlateSery;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;

class RegistAddPlateVerifyCallback implements TextSelectCallback {
    final RegistAddPlateActivity activity;
    private final String plateNo;

    RegistAddPlateVerifyCallback(RegistAddPlateActivity activity, String plateNo) {
        this.activity = activity;
        this.plateNo = plateNo;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // The indexed path is the error path, and its text is not shown.
        this.activity.showNetErrorToast();
    }

    @Override
    public void onTextSelected(String text) {
        try {
            // A null response from empty input makes the next line throw, and the catch turns that
            // into the generic error toast.
            Response<VerifyPlateSery> response = (Response) new Gson().fromJson(text, new RegistAddPlateTypeToken(this).getType());
            VerifyPlateSery result = response.getResult();
            if (response.isOK()) {
                Intent intent = new Intent(this.activity, RegistAddMileageActivity.class);
                if (response.getResult() != null) {
                    intent.putExtra("car.buyTime", response.getResult().getBuyTime());
                    // Mileage arrives as text and is converted with a default of 0.
                    intent.putExtra("car.mileage", CommonUtils.toIntOrDefault(response.getResult().getMileage(), 0));
                    intent.putExtra("car.id", response.getResult().getId());
                }
                intent.putExtra("car.plateNo", this.plateNo);
                intent.putExtra("car.category.id", this.activity.categoryId);
                intent.putExtra("car.model.id", this.activity.modelId);
                intent.putExtra("car.category.name", this.activity.categoryName);
                intent.putExtra("car.model.name", this.activity.modelName);
                this.activity.startActivity(intent);
            } else if (result == null || TextUtils.isEmpty(result.getCarBindingCont1()) || TextUtils.isEmpty(result.getCarBindingCont2())) {
                this.activity.showNetErrorToast(response.getMsg());
            } else {
                // The plate is already bound: show the binding details
                DialogFactory.createStyle3DefaultDialog(this.activity, result.getCarBindingCont()).show();
            }
        } catch (Exception e) {
            this.activity.showNetErrorToast();
            e.printStackTrace();
        }
    }
}
