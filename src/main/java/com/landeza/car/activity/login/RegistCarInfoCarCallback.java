/*
 * Handles the reply to saving car info. On a successful Response it refreshes the member car list
 * and hands on to a navigate callback. On a server failure, a parse error or an indexed error, it
 * closes the loading dialog here and shows a toast.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;
import com.landeza.car.util.MemberCarHelper;

class RegistCarInfoCarCallback implements TextSelectCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoCarCallback(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        this.activity.closeLoadingDialog();
        this.activity.showNetErrorToast(text);
    }

    @Override
    public void onTextSelected(String text) {
        try {
            Response response = new Gson().fromJson(text, Response.class);
            if (response.isOK()) {
                // The loading dialog stays open through the refresh; RegistCarInfoNavigateCallback
                // closes it on both of its paths.
                MemberCarHelper.refreshMemberCars(new RegistCarInfoNavigateCallback(this));
                return;
            }
            this.activity.closeLoadingDialog();
            this.activity.showNetErrorToast(response.getMsg());
        } catch (Exception e) {
            this.activity.closeLoadingDialog();
            this.activity.showNetErrorToast();
            e.printStackTrace();
        }
    }
}
