package com.landeza.car.activity.mine;

import android.app.Activity;
import android.view.View;

/**
 * Ends the host activity outright, which also takes the popup away with it.
 */
class CarSeriesFinishListener implements View.OnClickListener{
    final Activity activity;
	final CarSeriesPopupWindow popup;

    CarSeriesFinishListener(CarSeriesPopupWindow p_owner, Activity p_activity) {
		this.popup = p_owner;
        this.activity = p_activity;
	}

	@Override
	public void onClick(View v) {
        // Only the activity is finished; dismiss is not called on the popup first.
        activity.finish();
	}

}
