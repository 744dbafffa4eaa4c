package com.landeza.car.wheelview;

import android.view.View;

/**
 * Purchase date wheels of the guide dialog.
 */
public class DateWheel extends WheelDatePicker {

	public DateWheel(View view) {
		super(view);
	}

	public void init(int mode) {
		setMode(mode);
	}
}
