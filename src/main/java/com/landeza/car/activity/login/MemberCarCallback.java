/*
 * Parses the add-car response into Response<MemberCar> and, on success, hands the car to
 * saveCarAndNext; every outcome first clears the submitting flag and hides the loading view.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class MemberCarCallback implements TextSelectCallback {
	final RegistAddCarActivity registActivity;
	MemberCarCallback(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onTextSelected(String jsonStr) {
		registActivity.submitting = false;
		registActivity.hideLoading();
		try {
			Gson gson = new Gson();
			Response<MemberCar> response = gson.fromJson(jsonStr, new MemberCarResponseType(this).getType());
			if (response == null) {
				// A null parse result, which Gson returns for an empty body, shows the same
				// empty-message toast as a parse exception.
				registActivity.showToast3("");
			} else {
				if (!response.isOK()) {
					registActivity.showToast3(response.getMsg());
				} else {
					MemberCar car = response.getResult();
					registActivity.saveCarAndNext(car);
				}
			}
		} catch (Exception e) {
			registActivity.showToast3("");
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int id, String message) {
		// Request failures also reset the submitting flag and hide loading before they show the
		// failure message.
		registActivity.submitting = false;
		registActivity.hideLoading();
		registActivity.showToast3(message);
	}
}
