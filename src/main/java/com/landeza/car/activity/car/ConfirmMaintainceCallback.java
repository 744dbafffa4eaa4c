/*
 * Handles the reply to the maintenance-confirmation request: the loading dialog is closed first,
 * then the JSON reply decides whether the screen finishes with a result or shows an error toast.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

/**
 * ConfirmMaintainceActivity callback
 * 
 */
class ConfirmMaintainceCallback implements TextSelectCallback {

    final ConfirmMaintainceActivity activity;

    ConfirmMaintainceCallback(ConfirmMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

        activity.closeLoadingDialog();
        try {
            Response resp = App.getGson().fromJson(text, Response.class);
            if (resp.isOK()) {
                Intent data = new Intent();
                data.putExtra("result", 1);
                activity.setResult(0, data);
                activity.finish();
            }
            else {
                activity.showNetErrorToast(resp.getMsg());
            }
        }
        catch (Exception e) {
            // A reply that fails to parse, or parses to null so that isOK throws, ends here in the
            // generic network-error toast.
            e.printStackTrace();
            activity.showNetErrorToast();
        }

    }

    /**
     * The indexed text is shown directly as the error toast.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {

        activity.showNetErrorToast(text);
        activity.closeLoadingDialog();
    }

}
