package com.landeza.car.widget;

import android.app.Activity;

import com.landeza.car.callback.TextChangeCallback;

/**
 * Plate keyboard popup of the car test screen; it works as KeyWordPopup.
 */
public class PlatePopupWindow extends KeyWordPopup {

	public PlatePopupWindow(Activity context, TextChangeCallback callBack, int type) {
		super(context, callBack, type);
	}
}
