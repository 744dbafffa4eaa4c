/*
 * Handles the reply to a plate request. The loading dialog closes first. A successful Response
 * then moves on to the add-plate screen and finishes this one, while a server failure, a parse
 * error or an indexed error shows a toast.
 */
package com.landeza.car.activity.login;

import android.content.Intent;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class RegistCarInfoPlateCallback implements TextSelectCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoPlateCallback(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        this.activity.closeLoadingDialog();
        this.activity.showNetErrorToast(text);
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.closeLoadingDialog();
        try {
            // Only the status and message are read, so the raw Response type is enough. A null
            // result from empty input throws into the catch.
            Response response = new Gson().fromJson(text, Response.class);
            if (response.isOK()) {
                this.activity.startActivity(new Intent(this.activity, RegistAddPlateActivity.class));
                this.activity.finish();
                return;
            }
            this.activity.showNetErrorToast(response.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showNetErrorToast();
        }
    }
}
