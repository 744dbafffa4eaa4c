/*
 * Sends any click on its view to ActiveActivity's onBackPressed, the same handling the back key
 * gets.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final ActiveActivity activity;
	
	BackClickListener2(ActiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
