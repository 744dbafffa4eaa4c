/*
 * Handles the reply to ViolationAddCityActivity's city submission, closing the loading dialog on
 * every path. When Gson parses an OK Response, the screen returns result code 1 with a citys extra
 * built from the activity's selection, then finishes. A non-OK reply, a parse failure or a
 * transport error shows a network-error toast instead.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class CitySubmitCallback implements TextSelectCallback {

    final ViolationAddCityActivity activity;

    CitySubmitCallback(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String rs) {
        activity.closeLoadingDialog();
        try {
            // A raw Response is enough here, since only isOK and getMsg are read.
            Response response = App.getGson().fromJson(rs, Response.class);
            if (response.isOK()) {
                Intent intent = new Intent();
                intent.putExtra("citys", activity.buildCitysParam());
                activity.setResult(1, intent);
                activity.finish();
            } else {
                activity.showNetErrorToast(response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showNetErrorToast();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String rs) {
        activity.closeLoadingDialog();
        activity.showNetErrorToast(rs);
    }
}
