package com.landeza.car.wheelview;

import android.view.View;

/**
 * Purchase date wheels of the car tab.
 */
public class WheelPicker extends WheelDatePicker {

	public WheelPicker(View view) {
		super(view);
	}

	public void initPicker(int mode) {
		setMode(mode);
	}
}
