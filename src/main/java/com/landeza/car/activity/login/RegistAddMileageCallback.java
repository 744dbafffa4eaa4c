/*
 * Handles the result of a mileage submission. Both paths first re-enable submitting and close the
 * loading dialog. The text is then parsed as a JSON Response wrapping a MemberCar; on success its
 * result goes to the activity to be saved, and otherwise a toast is shown.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class RegistAddMileageCallback implements TextSelectCallback {
    final RegistAddMileageActivity activity;

    RegistAddMileageCallback(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    /**
     * The indexed path carries error text, which is shown to the user as it is.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {
        this.activity.canSubmit = true;
        this.activity.closeLoadingDialog();
        this.activity.showToast(text);
    }

    @Override
    public void onTextSelected(String text) {
        this.activity.canSubmit = true;
        this.activity.closeLoadingDialog();
        try {
            // The TypeToken subclass keeps the generic Response<MemberCar> type, so Gson can build
            // the nested MemberCar.
            Response<MemberCar> response = (Response) new Gson().fromJson(text, new RegistAddMileageTypeToken(this).getType());
            // Gson returns null for empty input, and a parse error ends in the catch below; both
            // cases show an empty toast.
            if (response == null) {
                this.activity.showToast("");
            } else if (response.isOK()) {
                this.activity.saveMemberCar(response.getResult());
            } else {
                this.activity.showToast(response.getMsg());
            }
        } catch (Exception e) {
            this.activity.showToast("");
            e.printStackTrace();
        }
    }
}
