/*
 * Handles the two buttons of a choice dialog on the master homepage: the right one opens the
 * car-adding screen with afterCreate set to 2, the left one does nothing, and both return false.
 */
package com.landeza.car.activity.group;

import android.content.Intent;

import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.util.DialogChoiceCallback;

class AddCarAction implements DialogChoiceCallback {
	final MasterHomepageActivity activity;
	AddCarAction(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onRightChoice() {
		activity.startActivity(new Intent(activity.context, AddCarActivity.class)
		.putExtra("afterCreate", 2));
		return false;
	}
	@Override
	public boolean onLeftChoice() {
		return false;
	}
}
