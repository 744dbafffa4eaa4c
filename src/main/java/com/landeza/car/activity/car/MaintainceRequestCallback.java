/*
 * Parses the maintenance reply as a Response of Omit. On an OK status it stores the result on
 * ConfirmMaintainceActivity and posts message 0 to build the screen. Otherwise it shows an error
 * toast with the server message, or a generic toast when parsing throws.
 */
package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Omit;
import com.landeza.car.entitys.Response;

class MaintainceRequestCallback implements TextSelectCallback {
    final ConfirmMaintainceActivity activity;

    MaintainceRequestCallback(ConfirmMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            Response<Omit> response = (Response) App.getGson().fromJson(text, new MaintainceOmitTypeToken(this).getType());
            if (response.isOK()) {
                this.activity.omit = response.getResult();
                this.activity.handler.sendEmptyMessage(0);
                // Returning here skips the toast below, which runs only for a non-OK status.
                return;
            }
            this.activity.showNetErrorToast(response.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showNetErrorToast();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String msg) {
        this.activity.showNetErrorToast(msg);
    }
}
