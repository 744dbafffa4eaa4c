package com.landeza.car.activity.mine;

import android.app.Activity;
import android.view.View;

/**
 * Dismisses the popup and then ends the host activity.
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
        // The popup is dismissed before the activity is finished.
        popup.dismiss();
        activity.finish();
	}

}
