/*
 * Handles the server reply to a car-add request for AddCarActivity: each path first clears the
 * submitting flag and hides the loading view, then either hands the parsed MemberCar to onCarAdded
 * or shows an error toast.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class AddCarResponseCallback implements TextSelectCallback {
    final AddCarActivity activity;

    AddCarResponseCallback(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // Cleared before parsing, so a reply that fails or is refused still leaves the activity
        // able to submit again.
        activity.submitting = false;
        activity.hideLoading();

        try {

            Response response;
            response = (Response) new Gson().fromJson(text,
                    new MemberCarTypeToken(this).getType());
            // Gson returns null for empty input. That case and any exception below pass an empty
            // message to showErrorToast.
            if (response == null) {
                activity.showErrorToast("");
            } else if (!response.isOK()) {
                activity.showErrorToast(response.getMsg());
            } else {
                activity.onCarAdded((MemberCar) response.getResult());
            }
        } catch (Exception e) {
            activity.showErrorToast("");
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // A request that fails before any reply shows the text it was given as the error message
        // directly.
        activity.submitting = false;
        activity.hideLoading();
        activity.showErrorToast(text);
    }
}
