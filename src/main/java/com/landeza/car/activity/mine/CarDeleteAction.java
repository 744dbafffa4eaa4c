/*
 * The right-hand choice of the delete confirmation sends a remove request for the car at the
 * captured list position, and the left choice does nothing; CarDeleteCallback handles the reply.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.api.MemberApi;
import com.landeza.car.util.DialogChoiceCallback;
import com.loopj.android.http.RequestParams;

class CarDeleteAction implements DialogChoiceCallback {

	final MyCarActivity activity;
	final int position;

	CarDeleteAction(MyCarActivity myCarActivity, int position) {
		this.activity = myCarActivity;
		this.position = position;
	}

	@Override
	public boolean onLeftChoice() {
		return false;
	}

	@Override
	public boolean onRightChoice() {
		MemberApi api = new MemberApi(new CarDeleteCallback(this));
		RequestParams params = new RequestParams();
		// The position indexes activity.cars at click time, so the list must still hold that car
		// when the user confirms.
		params.put("car.id", activity.cars.get(position).getCarId());
		activity.showLoadingDialog("");
		api.removeCar(params);
		return true;
	}

}
