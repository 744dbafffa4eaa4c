/*
 * Handles the server reply to saving a car on the completion screen. It parses the reply with Gson
 * into a Response wrapping a MemberCar, then either passes the saved car to the activity or shows
 * an error message. Both outcomes first set the activity's submitting flag and close its loading
 * dialog.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class AddCarCallback implements TextSelectCallback {

    final NewAddCarCompleteActivity activity;

    AddCarCallback(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        // This is set before any parsing, so the flag is updated even when parsing throws.
        activity.submitting = true;
        activity.closeLoadingDialog();
        try {
            Gson gson = new Gson();
            // A TypeToken subclass is needed because Gson must see the full generic type
            // Response<MemberCar>, and a plain class literal would lose the type argument.
            Response<MemberCar> json = gson.fromJson(response, new AddCarTypeToken(this).getType());
            // A null result, such as from an empty body, shows the same empty message as a parse
            // exception.
            if (json == null) {
                activity.showErrorMessage("");
            } else if (!json.isOK()) {
                activity.showErrorMessage(json.getMsg());
            } else {
                activity.afterCarSaved(json.getResult());
            }
        } catch (Exception ex) {
            activity.showErrorMessage("");
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        activity.submitting = true;
        activity.closeLoadingDialog();
        activity.showErrorMessage(response);
    }
}
