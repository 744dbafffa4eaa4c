/*
 * Leaves the guide: starts MainActivity and finishes the guide activity so back navigation does
 * not return to it.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.view.View;

class GuideToMainClickListener implements View.OnClickListener{
	
	GuideUpdateActivity activity;
	
	GuideToMainClickListener(GuideUpdateActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	

}
